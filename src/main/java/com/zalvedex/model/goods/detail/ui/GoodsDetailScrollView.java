/*
 * Inner scroll view that shares touch handling with an outer GoodsDetailScrollViewExtend: while a
 * drag scrolls this view back toward its top it switches the outer view's touches off, and other
 * moves, lifting the finger or a cancel switch them back on. Both touch methods add up horizontal
 * and vertical travel since ACTION_DOWN and stop treating a gesture as a scroll once horizontal
 * travel is the larger. The link to the outer view is optional and set with setScrollViewExtend.
 */
package com.zalvedex.model.goods.detail.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.zalvedex.utils.Logger;

/**
 * 商品详情中的scrollView，向下滑动时通知外层GoodsDetailScrollViewExtend
 * 
 */
public class GoodsDetailScrollView extends ScrollView {

	/**
	 * Cleared at the start of each event and set when horizontal travel exceeds vertical travel.
	 */
	private boolean noScroll = false;
	/**
	 * Totals of absolute travel since ACTION_DOWN; moves of (5,2) then (4,3) give 9 against 5, so
	 * the gesture counts as sideways.
	 */
	private float lastX, lastY, totalDeltaX, totalDeltaY;
	private GoodsDetailScrollViewExtend scrollViewExtend;

	public void setScrollViewExtend(GoodsDetailScrollViewExtend scrollViewExtend) {
		this.scrollViewExtend = scrollViewExtend;
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 * @param attrs
	 */
	public GoodsDetailScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
		// 返回0，不自动滚动到获得焦点的子View位置
		return 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		Logger.log("GoodsDetailScrollView", "onTouchEvent");
		noScroll = false;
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
			if (totalDeltaX > totalDeltaY) {
				Logger.log("GoodsDetailScrollView", "noscroll");
				noScroll = true;
			}
			Logger.log("GoodsDetailScrollView", "getScrollY" + getScrollY());
			// Finger moving down while this view is not at its top: it scrolls itself and claims
			// the move so the outer view does not scroll too.
			if (yDistance > 0 && getScrollY() > 0) {
				super.onTouchEvent(ev);
				if (scrollViewExtend != null) {
					scrollViewExtend.setTouchDisabled(true);
				}
				return true;
			} else {
				// At the top or moving up, the outer view may scroll again; a sideways move is
				// refused so a parent can take it.
				if (scrollViewExtend != null) {
					scrollViewExtend.setTouchDisabled(false);
				}
				if (noScroll) {
					return false;
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// Lifting the finger or a cancelled gesture always gives touches back to the outer view.
			if (scrollViewExtend != null) {
				scrollViewExtend.setTouchDisabled(false);
			}
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		noScroll = false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			totalDeltaX = totalDeltaY = 0;
			lastX = ev.getX();
			lastY = ev.getY();
			return super.onInterceptTouchEvent(ev);
		case MotionEvent.ACTION_MOVE:
			float yDistance = ev.getY() - lastY;
			totalDeltaX += Math.abs(ev.getX() - lastX);
			totalDeltaY += Math.abs(ev.getY() - lastY);
			lastX = ev.getX();
			lastY = ev.getY();
			// Super sees the move for its tracking and decides whether to take the event from
			// the children.
			if (yDistance > 0 && getScrollY() > 0) {
				boolean intercept = super.onInterceptTouchEvent(ev);
				if (scrollViewExtend != null) {
					scrollViewExtend.setTouchDisabled(true);
				}
				return intercept;
			} else {
				if (scrollViewExtend != null) {
					scrollViewExtend.setTouchDisabled(false);
				}
				// Sideways gestures are not intercepted, leaving them to the children.
				if (totalDeltaX > totalDeltaY) {
					Logger.log("GoodsDetailScrollView", "noscroll");
					noScroll = true;
				}
				if (noScroll) {
					return false;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (scrollViewExtend != null) {
				scrollViewExtend.setTouchDisabled(false);
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
