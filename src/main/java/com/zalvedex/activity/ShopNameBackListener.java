/*
 * Click listener that finishes the ShopNameActivity it holds, which that activity attaches to its
 * title back button.
 */
package com.zalvedex.activity;

import android.view.View;

final class ShopNameBackListener implements View.OnClickListener {

	final ShopNameActivity activity;

	ShopNameBackListener(ShopNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}

}
