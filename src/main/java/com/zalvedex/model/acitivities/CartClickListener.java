/*
 * Opens the main activity at its cart tab, from the goods list fragment's activity, with an empty
 * string as the third argument.
 */
package com.zalvedex.model.acitivities;

import android.view.View;

import com.zalvedex.ac.R;
import com.zalvedex.utils.Navigator;

/**
 * The cart bar opens the main screen's cart tab.
 */
final class CartClickListener implements View.OnClickListener {

	final ActivitesGoodsListFragment fragment;

	CartClickListener(ActivitesGoodsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Navigator.openMainTab(fragment.getActivity(), R.id.action_cart, "");
	}
}
