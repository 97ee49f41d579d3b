/*
 * Forwards each change of the compound button, with the button and its new checked state, to the
 * fragment's onModeChanged. It keeps no state of its own.
 */
package com.zalvedex.model.shop.restaurant.orderdishes;

import android.widget.CompoundButton;

/**
 * The list style switch: big or small rows.
 */
final class ModeCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final EatShopOrderFragment fragment;

	ModeCheckedChangeListener(EatShopOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean checked) {
		fragment.onModeChanged(button, checked);
	}
}
