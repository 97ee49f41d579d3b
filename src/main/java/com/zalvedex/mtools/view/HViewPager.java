/*
 * A ViewPager whose swiping stays off until setSwipeEnabled(true) is called. An
 * IllegalArgumentException thrown by ViewPager's touch handling is treated as an unhandled event
 * instead of propagating.
 */
package com.zalvedex.mtools.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zalvedex.utils.Logger;

public class HViewPager extends ViewPager{
	private boolean swipeEnabled = false;
	public HViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		Logger.debug("BaseFragmentActivity",this.swipeEnabled + "");
		// When swiping is disabled, children keep every touch and the pager never starts a drag.
		if(this.swipeEnabled){
			
			try {
				return super.onInterceptTouchEvent(ev);
			} catch (IllegalArgumentException e) {
				return false; 
			}
			
		}else {
			return false; 
		}
		
	}
	public void setSwipeEnabled(boolean enabled){
		this.swipeEnabled = enabled;
	}
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
	    // 忽略触摸处理中抛出的IllegalArgumentException
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
	}
}
