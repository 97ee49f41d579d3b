/*
 * A ListView that measures to the full height of its rows, so it can be nested in a scrolling
 * parent without scrolling on its own.
 */
package com.zalvedex.mtools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class InsideScrollingListView extends ListView {

	public InsideScrollingListView(Context context) {
		super(context);
	}

	public InsideScrollingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only the XML constructor marks the list as not a scroll container of its window.
		setScrollContainer(false);
	}

	public InsideScrollingListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
