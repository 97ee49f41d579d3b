/*
 * Dismisses the dialog that the owning search row keeps in its dialog field, whichever view this
 * listener is attached to.
 */
package com.zalvedex.model.shop.restaurant.taskaway;

import android.view.View;

/**
 * Closes the dish's large picture.
 */
final class SearchDialogCloseListener implements View.OnClickListener {

	final EatShopSearchItemView view;

	SearchDialogCloseListener(EatShopSearchItemView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		view.dialog.dismiss();
	}
}
