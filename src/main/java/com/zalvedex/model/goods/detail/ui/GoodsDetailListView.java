/*
 * ListView that measures to the full height of all its items so it never scrolls on its own; only
 * the two-argument constructor also turns off setScrollContainer.
 */
package com.zalvedex.model.goods.detail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 展开全部高度、不滚动的ListView
 * 
 */
public class GoodsDetailListView extends ListView {

	public GoodsDetailListView(Context context) {
		super(context);
	}

	public GoodsDetailListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public GoodsDetailListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 设置不滚动
		this.setScrollContainer(false);
	}

	/**
	 * 设置不滚动
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 fits the size bits of a MeasureSpec, and AT_MOST makes the list
		// sum the heights of all items up to that bound.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
