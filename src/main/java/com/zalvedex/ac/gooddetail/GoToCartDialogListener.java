/*
 * Dialog button listener that opens CartActivity from the good detail screen, ignoring which
 * dialog and which button raised the click.
 */
package com.zalvedex.ac.gooddetail;

import android.content.DialogInterface;
import android.content.Intent;

import com.zalvedex.ac.city.CartActivity;

final class GoToCartDialogListener implements DialogInterface.OnClickListener {
	final GoodDetailActivity activity;

	GoToCartDialogListener(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, CartActivity.class);
		activity.startActivity(intent);
	}
}
