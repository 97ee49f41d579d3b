/*
 * Click listener that opens CartActivity from the good detail screen. It starts the same screen as
 * GoToCartDialogListener but is attached to a view.
 */
package com.zalvedex.ac.gooddetail;

import android.content.Intent;
import android.view.View;

import com.zalvedex.ac.city.CartActivity;

final class OpenCartClickListener implements View.OnClickListener {
	final GoodDetailActivity activity;

	OpenCartClickListener(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, CartActivity.class);
		activity.startActivity(intent);
	}
}
