/*
 * A ViewPager that never intercepts touch events, so child views get every gesture first, and the
 * pager pages only on events its children decline.
 */
package com.zalvedex.mtools.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HomeViewPager extends ViewPager{
 

	public HomeViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}
}
