/*
 * Passes each checked change of the switch, with the switch itself and its new state, straight to
 * the fragment's onDisplayModeChanged.
 */
package com.zalvedex.model.shop.restaurant.taskaway;

import android.widget.CompoundButton;

/**
 * The list style switch: big or small rows.
 */
final class ModelCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final EatShopFragment fragment;

	ModelCheckedListener(EatShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean checked) {
		fragment.onDisplayModeChanged(button, checked);
	}
}
