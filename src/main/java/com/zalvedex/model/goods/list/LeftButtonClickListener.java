package com.zalvedex.model.goods.list;

import android.view.View;

/**
 * The back button of the category panel closes the panel.
 */
final class LeftButtonClickListener implements View.OnClickListener {

	final GoodsListFragment fragment;

	LeftButtonClickListener(GoodsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		if (fragment.hideBarLayout.isLeftShown()) {
			fragment.hideBarLayout.hideBar();
		}
	}
}
