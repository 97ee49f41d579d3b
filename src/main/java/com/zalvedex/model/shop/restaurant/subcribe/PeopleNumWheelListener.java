package com.zalvedex.model.shop.restaurant.subcribe;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;

/**
 * The people wheel: its items run from 1, so the number of people is the index plus one.
 */
final class PeopleNumWheelListener implements OnWheelChangedListener {

	final EatShopDetailSubscribeFragment fragment;

	PeopleNumWheelListener(EatShopDetailSubscribeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		fragment.peopleNum = newValue + 1;
	}
}
