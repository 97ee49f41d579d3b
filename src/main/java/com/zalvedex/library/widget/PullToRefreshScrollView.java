package com.zalvedex.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * Pull-to-refresh container around a ScrollView. Children written inside it in a layout go into
 * the ScrollView.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context) {
		this(context, null);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		return new ScrollView(context, attrs);
	}

	@Override
	protected boolean isReadyForPullStart() {
		return getRefreshableView().getScrollY() == 0;
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		ScrollView scrollView = getRefreshableView();
		// The header is added while the ScrollView does not exist yet, then the ScrollView itself.
		if (scrollView == null || child == scrollView) {
			super.addView(child, index, params);
		} else {
			scrollView.addView(child, params);
		}
	}
}
