/*
 * Outer scroll view that its inner views can switch off through setTouchDisabled; when off, both
 * touch methods return false, so it neither scrolls nor intercepts. When on, it declines a move
 * once the top of contentLayout has reached or passed its own top and the finger is not moving
 * down, leaving further upward scrolling to the inner views. Intercept also declines sideways
 * gestures; without a contentLayout only that sideways rule applies.
 */
package com.zalvedex.model.goods.detail.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zalvedex.utils.Logger;

/**
 * 可禁用触摸、contentLayout到顶后不再处理上滑的自定義scrollview
 * 
 */
public class GoodsDetailScrollViewExtend extends ScrollView {

	private LinearLayout contentLayout;
	/**
	 * Written by GoodsDetailScrollView, GoodsDetailWebView and GoodsDetailPullToRefreshView, and
	 * kept as last set until one of them changes it.
	 */
	private boolean touchDisabled = false;
	/**
	 * Per-event flag cleared at the start of each call; true means this event is declined.
	 */
	private boolean intercepted = false;
	private float lastX, lastY, totalDeltaX, totalDeltaY;
	public void setTouchDisabled(boolean touchDisabled) {
		this.touchDisabled = touchDisabled;
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 * @param attrs
	 */
	public GoodsDetailScrollViewExtend(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	@Override
	protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
		// 返回0，不自动滚动到获得焦点的子View位置
		return 0;
	}



	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		Logger.log("ccccbbbbbbbbbbb", "onTouchEvent");
		intercepted = false;
		if(!touchDisabled){
			Logger.log("ccccccccccccccccc", "onTouchEvent");
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				totalDeltaX = totalDeltaY = 0;
				lastX = ev.getX();
				lastY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				float yDistance = ev.getY() - lastY;
				lastX = ev.getX();
				lastY = ev.getY();
				if(contentLayout!=null){
					int[]location = new int[2];// contentLayout在窗口中的位置
					int[]ownLocation = new int[2];
					this.getLocationInWindow(ownLocation);// 本控件在窗口中的位置
			    	contentLayout.getLocationInWindow(location);
			    	Logger.log("location[1]", "location[1]" + location[1]+"|"+ownLocation[1]);
			    	// Example: contentLayout at window y 300 and this view at 100 give 200, so
			    	// scrolling goes on; once the difference is 0 or less and yDistance is not
			    	// positive, the move is declined.
			    	if(!((location[1]-ownLocation[1])>0)&&yDistance<=0){
				    	intercepted = true;
			    	}
				}
				if (intercepted ) {
					return false;
				} 
				break;
				
			}
			return super.onTouchEvent(ev);
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		Logger.log("scroeextentonInterceptTouchEvent", "onInterceptTouchEvent" + touchDisabled);
		intercepted = false;
		if(!touchDisabled){
			Logger.log("bbbb", "onInterceptTouchEvent");
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				totalDeltaX = totalDeltaY = 0;
				lastX = ev.getX();
				lastY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				float yDistance = ev.getY() - lastY;
				totalDeltaX += Math.abs(ev.getX() - lastX);
				totalDeltaY += Math.abs(ev.getY() - lastY);
				lastX = ev.getX();
				lastY = ev.getY();
				// More horizontal than vertical travel since ACTION_DOWN marks the gesture as
				// sideways.
				if (totalDeltaX > totalDeltaY) {
					Logger.log("noscroll", "noscroll");
					intercepted = true;
				}
				if(contentLayout!=null){
					int[]location = new int[2];// contentLayout在窗口中的位置
					int[]ownLocation = new int[2];
					this.getLocationInWindow(ownLocation);// 本控件在窗口中的位置
			    	contentLayout.getLocationInWindow(location);
			    	Logger.log("location[1]", "location[1]" + location[1]+"|"+ownLocation[1]);
			    	if(!((location[1]-ownLocation[1])>0)&&yDistance<=0){
				    	intercepted = true;
			    	}
				}
				// Not intercepting lets the move reach the child views.
				if (intercepted ) {
					return false;
				} 
					break;
			}
			return super.onInterceptTouchEvent(ev);
		}
		return false;
	}
	/**
	 * 设置contentLayout
	 * @param contentLayout
	 */
	public void setContentLayout(LinearLayout contentLayout) {
		this.contentLayout = contentLayout;
	}

}
