/*
 * Web view that works with the outer GoodsDetailScrollViewExtend the same way as
 * GoodsDetailScrollView: a downward finger move while the page is scrolled switches the outer
 * view's touches off, and other moves and lifting the finger switch them back on. Travel totals
 * since ACTION_DOWN mark a gesture as sideways once horizontal movement is the larger.
 */
package com.zalvedex.model.goods.detail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.zalvedex.utils.Logger;

/**
 * 商品webview
 * 
 */
public class GoodsDetailWebView extends WebView {

	private boolean noScroll = false;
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
	public GoodsDetailWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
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
			// The page scrolls itself and consumes the move, so the outer view stays still.
			if (yDistance > 0 && getScrollY() > 0) {
				super.onTouchEvent(ev);
				if (scrollViewExtend != null) {
					scrollViewExtend.setTouchDisabled(true);
				}
				return true;
			} else {
				if (scrollViewExtend != null) {
					scrollViewExtend.setTouchDisabled(false);
				}
				// Sideways moves are not consumed.
				if (noScroll) {
					return false;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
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
			// Super still sees the move for its own tracking, but this branch never intercepts.
			if (yDistance > 0 && getScrollY() > 0) {
				super.onInterceptTouchEvent(ev);
				if (scrollViewExtend != null) {
					scrollViewExtend.setTouchDisabled(true);
				}
				return false;
			} else {
				if (scrollViewExtend != null) {
					scrollViewExtend.setTouchDisabled(false);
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
