/*
 * Only page selection matters here, so the scroll callbacks stay empty. On each selection the
 * indicator text is rebuilt from the one-based page number and the adapter's current count.
 */
package com.zalvedex.model.find.home.albumnetpreview;

import android.support.v4.view.ViewPager;

import com.zalvedex.ac.R;

/**
 * Keeps the page indicator ("n/total") in step with the pager.
 */
final class IndicatorPageChangeListener implements ViewPager.OnPageChangeListener {

	final NetImagePreviewPagerActivity activity;

	IndicatorPageChangeListener(NetImagePreviewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// position is zero-based: selecting position 0 of a 5-page adapter passes 1 and 5 to the
		// format string.
		activity.indicatorText.setText(activity.getString(R.string.viewpager_indicator, position + 1,
				activity.viewPager.getAdapter().getCount()));
	}
}
