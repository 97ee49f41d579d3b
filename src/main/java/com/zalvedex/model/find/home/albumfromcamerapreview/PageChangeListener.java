/*
 * On each page selection, stores the position as the activity's imageIndex and rewrites the
 * indicator from the viewpager_indicator string with a one-based page number and the adapter's
 * page count.
 */
package com.zalvedex.model.find.home.albumfromcamerapreview;

import android.support.v4.view.ViewPager;

import com.zalvedex.ac.R;

/**
 * Keeps the page indicator ("n/total") and the current index in step with the pager.
 */
final class PageChangeListener implements ViewPager.OnPageChangeListener {
	final FindCameraImagePagerActivity activity;

	PageChangeListener(FindCameraImagePagerActivity activity) {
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
		activity.imageIndex = position;
		// The position is zero-based, so the first of five pages is shown with the arguments 1 and
		// 5.
		activity.indicator.setText(activity.getString(R.string.viewpager_indicator, position + 1,
				activity.pager.getAdapter().getCount()));
	}
}
