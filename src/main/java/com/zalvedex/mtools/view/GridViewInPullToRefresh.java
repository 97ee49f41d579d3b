/*
 * A GridView subclass that keeps the three standard constructors and passes touch events straight
 * to GridView's own handling, adding no behaviour.
 */
package com.zalvedex.mtools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class GridViewInPullToRefresh extends GridView {

	
	public GridViewInPullToRefresh(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public GridViewInPullToRefresh(Context context) {
		super(context);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		 return super.onTouchEvent(ev); 
	}

	public GridViewInPullToRefresh(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	} 

	 
}
