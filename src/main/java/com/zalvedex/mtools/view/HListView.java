/*
 * A ListView that never intercepts touches, so child rows keep every event, and that forces
 * over-scroll off. Its gesture callbacks only log and report nothing handled. setPagerIndex stores
 * just the index.
 */
package com.zalvedex.mtools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.widget.ListView;

public class HListView extends ListView implements OnGestureListener{
	private GestureDetector gestureDetector;

	private int index;
	
	private String logTag = "HListView";
	public HListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if(!this.isInEditMode()){
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		Log.d(logTag, "dispatchTouchEvent");
		return super.dispatchTouchEvent(ev);
	}

	// 始终禁用越界滚动效果
		@Override
		public void setOverScrollMode(int overScrollMode) {
			// Whatever mode a caller passes, over-scroll stays OVER_SCROLL_NEVER.
			super.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
		}
 
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		Log.d(logTag, "onInterceptTouchEvent");
		// Returning false leaves every event with the touched child; the list scrolls only on
		// events that no child consumes.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		Log.d(logTag, "onDownOnListView");
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		Log.d(logTag, "onFlingOnListView");
		return false;

	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		Log.d(logTag, "onScrollOnListView");
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		Log.d(logTag, "onShowPressOnListView");

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		Log.d(logTag, "onSingleTapUpOnListView");
		return false;
	}
	
	public void setPagerIndex(HomeViewPager pager,int index){
		this.index = index;
	}
}
