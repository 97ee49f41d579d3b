/*
 * Click listener that finishes the CartActivity it was built with, whichever view was clicked.
 */
package com.zalvedex.ac.city;

import android.view.View;

final class CartBackListener implements View.OnClickListener {
	
	final CartActivity activity;

	 CartBackListener(CartActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.finish();
	}
}
