package com.zalvedex.model.shop.supermart.shopview;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zalvedex.ac.R;

/**
 * The keyboard's search key searches as the search button does, and puts the keyboard away.
 */
final class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final ShopSearchFragment fragment;

	SearchEditorActionListener(ShopSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		if (actionId != EditorInfo.IME_ACTION_SEARCH) {
			return false;
		}
		fragment.inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		fragment.onClick(fragment.getView().findViewById(R.id.bt_search));
		return true;
	}
}
