package com.zalvedex.model.goods.list;

import android.view.View;

/**
 * The category button opens the category panel, or closes it when it is open.
 */
final class RightButtonClickListener implements View.OnClickListener {

	final GoodsListFragment fragment;

	RightButtonClickListener(GoodsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		if (fragment.hideBarLayout.isLeftShown()) {
			fragment.hideBarLayout.hideBar();
		} else {
			fragment.hideBarLayout.showBar();
		}
	}
}
