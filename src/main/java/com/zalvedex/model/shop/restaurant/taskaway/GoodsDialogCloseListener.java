/*
 * Dismisses the dialog that the owning dish row keeps in its dialog field, whichever view this
 * listener is attached to.
 */
package com.zalvedex.model.shop.restaurant.taskaway;

import android.view.View;

/**
 * Closes the dish's large picture.
 */
final class GoodsDialogCloseListener implements View.OnClickListener {

	final EatShopGoodsItemView view;

	GoodsDialogCloseListener(EatShopGoodsItemView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		view.dialog.dismiss();
	}
}
