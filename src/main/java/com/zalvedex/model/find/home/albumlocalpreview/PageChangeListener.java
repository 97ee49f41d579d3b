package com.zalvedex.model.find.home.albumlocalpreview;

import android.support.v4.view.ViewPager;

import com.zalvedex.ac.R;

/**
 * Keeps the page indicator ("n/total"), the current index and the tick in step with the pager: a
 * page is ticked unless its position is among those to remove.
 */
final class PageChangeListener implements ViewPager.OnPageChangeListener {

	final LocalImagePreviewPagerActivity activity;

	PageChangeListener(LocalImagePreviewPagerActivity activity) {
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
		activity.currentIndex = position;
		activity.indicator.setText(activity.getString(R.string.viewpager_indicator, position + 1,
				activity.pager.getAdapter().getCount()));
		activity.rightCheckBox.setChecked(!activity.selectedPositions.contains(position));
	}
}
