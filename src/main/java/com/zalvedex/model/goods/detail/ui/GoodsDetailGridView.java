/*
 * Grid that measures to the full height of all its rows instead of scrolling inside itself, so an
 * outer scrolling view can show it whole.
 */
package com.zalvedex.model.goods.detail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 商品详情中展开全部高度、不滚动的gridView
 * 
 */
public class GoodsDetailGridView extends GridView {
	public GoodsDetailGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Integer.MAX_VALUE >> 2,设置成最大高度
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 still fits the size bits of a MeasureSpec, and with AT_MOST the
		// grid adds up every row's height up to that bound.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
