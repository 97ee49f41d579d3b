/*
 * Finishes the list fragment's host activity on a click, whatever view was clicked.
 */
package com.zalvedex.model.goods.list;

import android.view.View;

/**
 * Closes the goods list screen.
 */
final class BackClickListener implements View.OnClickListener {

	final GoodsListFragment fragment;

	BackClickListener(GoodsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.getActivity().finish();
	}
}
