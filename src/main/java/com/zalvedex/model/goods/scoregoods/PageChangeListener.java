/*
 * Writes the 1-based position over the adapter's page count, so position 0 of 4 pages shows "1/4".
 */
package com.zalvedex.model.goods.scoregoods;

import android.support.v4.view.ViewPager;

/**
 * Shows which picture of the pager is up ("2/3").
 */
final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	final ScoreShopDetailFragment fragment;

	PageChangeListener(ScoreShopDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		fragment.pageNumberText.setText((position + 1) + "/" + fragment.imagePager.getAdapter().getCount());
	}
}
