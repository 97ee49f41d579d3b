package com.zalvedex.model.cart;

import android.widget.CompoundButton;

/**
 * The title's select-all box: selects or clears every goods of the cart.
 */
final class SelectAllCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final NewCartFragment fragment;

	SelectAllCheckedListener(NewCartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		fragment.onSelectAllChanged(buttonView, isChecked);
	}
}
