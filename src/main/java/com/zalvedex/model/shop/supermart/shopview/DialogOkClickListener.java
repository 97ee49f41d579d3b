/*
 * Click handler for the OK button of a dialog on the shop page; dismissing that Dialog is its only
 * action, and the page itself stays open.
 */
package com.zalvedex.model.shop.supermart.shopview;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the shop page's welcome dialog.
 */
final class DialogOkClickListener implements View.OnClickListener {

	final ShopHomeFragmentActivity activity;
	final Dialog dialog;

	DialogOkClickListener(ShopHomeFragmentActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
