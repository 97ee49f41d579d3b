/*
 * Slides stacked menu panels sideways inside a FrameLayout by animating each panel's left margin.
 * A panel of level 1 sits at margin 0, and deeper panels start parked near the right edge.
 * showNext slides the linked next panel in from the screen edge to its level's margin, and a
 * rightward fling on a level-2 or level-3 panel slides it back out. One Scroller drives both
 * animations, computeScroll feeds each frame to advanceScroll, and scrollState picks whether this
 * panel or the next one moves. A margin reaching the screen width fires the hide listener, if one
 * is set.
 */
package com.zalvedex.mtools.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.zalvedex.ac.R;
import com.zalvedex.utils.Logger;

public class FloatLinearLayout extends LinearLayout implements OnGestureListener {

	private GestureDetector gestureDetector;
	private OnHideListener hideListener;
	private Scroller scroller;
	private static final int LEVEL_NONE = 0;
	private static final int LEVEL_FIRST = 1;
	/**
	 * Depth read from the first styled attribute, defaulting to LEVEL_FIRST; onFling and showNext
	 * act only on 2 and 3 (LEVEL_FIRST + 1 and + 2). The Context-only constructor leaves it 0, so
	 * such a panel is parked at the right edge like a deeper level.
	 */
	private int level;

	private int screenWidth = 0;
	private String logTag = "FloatLinearLayout";
	private FloatLinearLayout nextLayout;
	private HomeViewPager viewPager;

	/**
	 * 0 (LEVEL_NONE) makes advanceScroll move this panel's own margin; 1, set by showNext, makes
	 * it move nextLayout instead. It returns to 0 when the scroller finishes.
	 */
	private int scrollState = 0;

	/**
	 * Target left margins for level-2 and level-3 panels, in pixels truncated from the dimension
	 * resources.
	 */
	private int secondMarginPixs;
	private int thirdMarginPixs;

	private float minDistance;

	public FloatLinearLayout(Context context) {
		super(context);
		// Skipped in the layout editor, which leaves gestureDetector and scroller null.
		if(!isInEditMode()){
			init(context);
		}
		
	}

	public FloatLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		if(!isInEditMode()){
			TypedArray array = context.obtainStyledAttributes(attrs,
					R.styleable.FloatLinearLayout);
			level = array.getInt(0, LEVEL_FIRST);
			array.recycle();
			init(context);
			
		}
	
	}

	public void setViewPager(HomeViewPager viewPager){
		this.viewPager = viewPager;
	}

	/**
	 * 初始化GestureDetector实例
	 * 
	 * @param context
	 */
	private void init(Context context) {
		// The detector calls back into this view's own OnGestureListener methods;
		// dispatchTouchEvent feeds it every event.
		this.gestureDetector = new GestureDetector(this);
		this.gestureDetector.setIsLongpressEnabled(true);
		setLongClickable(true);
		// The accelerate-decelerate interpolator eases both the slide-in and the slide-out margin
		// animations.
		this.scroller = new Scroller(context,
				AnimationUtils.loadInterpolator(context,
						android.R.anim.accelerate_decelerate_interpolator));
		this.loadMargins();
	}

	/**
	 * 加载设置的二级目录目录margin
	 */
	private void loadMargins() {
		// 获取设置目录一到目录二的margin值
		float firstMargin = getResources().getDimension(R.dimen.cat_level_first_margin);
		// 获取设置目录二到目录三的margin值
		float secondMargin = getResources().getDimension(R.dimen.cat_level_second_margin);
		// 获取设置目录三到顶部的值
		float thirdMargin = getResources().getDimension(R.dimen.cat_level_third_margin);
		// 获取设置的最小距离
		this.minDistance = getResources().getDimension(R.dimen.min_distince);
		this.secondMarginPixs = (int) secondMargin;
		this.thirdMarginPixs = (int) thirdMargin;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		DisplayMetrics dm = new DisplayMetrics();
		// screenWidth is only set here, so the hide check and the slide distances need the view to
		// be attached first.
		screenWidth = this.getResources().getDisplayMetrics().widthPixels;
		if (level == LEVEL_FIRST) {
			this.setLeftMargin(0);
		} else {
			// Parked 10 pixels short of the width so the hide check (margin >= screenWidth) does
			// not fire; on a 720-pixel screen the margin is 710.
			setLeftMargin(screenWidth - 10);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean result = true;
		// When the detector reports the event handled, it returns true without passing the event
		// to children; of this class's own callbacks only onFling returns true, so a consumed
		// fling never reaches child views.
		if (this.gestureDetector.onTouchEvent(ev)) {
			Logger.debug("test", "isshoushi");
		}else{
			Logger.debug("test", "qudianji");
			result =  super.dispatchTouchEvent(ev);
		}
		
		return result;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	/**
	 * 设置偏移左边距
	 * 
	 * @param offset
	 */
	public void offsetLeftMargin(int offset) {
		// Assumes the parent supplies FrameLayout.LayoutParams; the cast fails otherwise.
		FrameLayout.LayoutParams layoutPram = (FrameLayout.LayoutParams) this.getLayoutParams();
		Logger.debug(logTag, "oldleftMargin:" + layoutPram.leftMargin);
		layoutPram.leftMargin = (int) (layoutPram.leftMargin + offset);
		Logger.debug(logTag, "newleftMargin:" + layoutPram.leftMargin);
		// setLayoutParams requests a new layout so the changed margin takes effect.
		this.setLayoutParams(layoutPram);
		this.invalidate();
	}

	/**
	 * 设置左边距
	 * 
	 * @param leftMargin
	 */
	public void setLeftMargin(int leftMargin) {
		FrameLayout.LayoutParams layoutPram = (FrameLayout.LayoutParams) getLayoutParams();
		layoutPram.leftMargin = leftMargin;
		Logger.debug(logTag, "layoutPram.leftMargin:" + layoutPram.leftMargin);
		// Reaching or passing the screen width counts as fully slid off: the listener is told and
		// the panel hidden, but only when a listener is set. The new margin is applied either way.
		if (layoutPram.leftMargin >= screenWidth) {
			if (hideListener != null) {
				hideListener.onHide();
				setVisibility(android.view.View.INVISIBLE);
			}
		}

		this.setLayoutParams(layoutPram);
		this.invalidate();
	}

	public int getLeftMargin() {
		FrameLayout.LayoutParams layoutPram = (FrameLayout.LayoutParams) this.getLayoutParams();
		return layoutPram.leftMargin;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean result = false;
		Logger.debug(logTag, level + ":" + "onFling");
		// Level-1 panels never slide out by fling, and a panel whose next panel is showing stays
		// put.
		if (level != LEVEL_FIRST) {

		/**
		 * touch down--------------->touch up x轴起点距离
		 */
			if(nextLayout == null || nextLayout.getVisibility() != View.VISIBLE){
				float xDistance = e2.getX() - e1.getX();
				float yDistance = e2.getY() - e1.getY();

				// 只处理向右滑动(touch up的x坐标大于touch down的x坐标)
				if (xDistance <= 0f) {
					result = false;
				}else{
					// Ignored while an earlier slide is still running. result becomes true for any
					// rightward fling that gets here, even a mostly vertical one that starts no
					// scroll.
					if (scroller.isFinished()) { // 控制View 的Scroller对象完成了动画
					// scrollState 0 makes advanceScroll move this panel itself rather than
					// nextLayout.
					scrollState = this.LEVEL_NONE;
					if (Math.abs(xDistance) > Math.abs(yDistance)) {
						switch (this.level) {
						case LEVEL_FIRST:
							break;
						// The scroll x runs from -secondMarginPixs to -screenWidth, and
						// advanceScroll uses its absolute value as the margin. With 100 and 720
						// the margin goes from 100 to 720, and the final frame trips the hide
						// check in setLeftMargin.
						case FloatLinearLayout.LEVEL_FIRST + 1:// 二级目录
							// 从左到右(左边距越来越大)
							scroller.startScroll(-secondMarginPixs, 0,
									secondMarginPixs - screenWidth, 0);
							// 重绘
							postInvalidate();

							break;
						// The same slide-out for a level-3 panel, starting from its own margin.
						case FloatLinearLayout.LEVEL_FIRST + 2:
							scroller.startScroll(-thirdMarginPixs, 0, thirdMarginPixs
									- screenWidth, 0);
							postInvalidate();
							break;
						}
					}
						result = true;
					}
				}
			}
		}

		return result;
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		Logger.debug(logTag, "computeScroll");
		// Runs on every frame the view draws; the postInvalidate in advanceScroll keeps frames
		// coming until the scroller finishes.
		this.advanceScroll();
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		Logger.debug(logTag, "onShowPress");

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		Logger.debug(logTag, "onSingleTapUp");
		return false;
	}

	/**
	 * 设置下一层目录Layout
	 * 
	 * @param nextLayout
	 */
	public void setNextLayout(FloatLinearLayout nextLayout) {
		this.nextLayout = nextLayout;

	}

	/**
	 * Expects nextLayout to be set and screenWidth to be known from onAttachedToWindow.
	 */
	public void showNext() {

		this.nextLayout.setVisibility(View.VISIBLE);

		// Starts the next panel 3 pixels inside the right edge, below the hide threshold, before
		// the scroll moves it.
		this.nextLayout.setLeftMargin(screenWidth - 3);

		// scrollState 1 sends the scroller's frames to nextLayout's margin.
		this.scrollState = 1;
		Logger.debug(logTag, "screenWidthB:" + screenWidth + "|level:"
				+ nextLayout.level + "|secondMarginPixs:" + secondMarginPixs
				+ "|thirdMarginPixs:" + thirdMarginPixs);
		// For a next panel of any other level no scroll starts, and scrollState drops back to 0 at
		// the next computeScroll once the scroller reports it is finished.
		switch (this.nextLayout.level) {
		case FloatLinearLayout.LEVEL_FIRST + 1:// 二级目录

			// The margin runs from screenWidth down to secondMarginPixs; for 720 and 100 that is a
			// dx of -620.
			scroller.startScroll(screenWidth, 0, -(screenWidth - secondMarginPixs), 0);

			break;

		case FloatLinearLayout.LEVEL_FIRST + 2:
			scroller.startScroll(screenWidth, 0, -(screenWidth - thirdMarginPixs), 0);
			break;
		}

		this.postInvalidate();

	}

	public void hideNext() {

		this.nextLayout.setVisibility(View.INVISIBLE);

		// A margin of exactly screenWidth also fires the next panel's own hide listener, if it has
		// one.
		this.nextLayout.setLeftMargin(screenWidth);

	}

	/**
	 * 滚动动画操作
	 */
	private void advanceScroll() {
		if (this.scrollState == LEVEL_NONE) {
			// scroller is null only when the view was built in edit mode.
			if (scroller != null) {
				if (scroller.computeScrollOffset()) {
					/**
					 * 向左(x坐标减小的方向)滚动时,getCurrX()的值是负值
					 */
					// 获得scroller 当前x坐标
					int currentX = Math.abs(scroller.getCurrX());

					// Math.abs turns the negative positions started by onFling into positive
					// margins.
					setLeftMargin(currentX);
					this.postInvalidate();
					Logger.debug(logTag, scroller.getCurrX() + ":x1");

				} else {

					scrollState = LEVEL_NONE;
				}
			}
		}

		else {
			if (scroller != null) {
				if (scroller.computeScrollOffset()) {
					// 获得scroller 当前x坐标
					int currentX = scroller.getCurrX();
					Logger.debug(logTag, currentX + ":x2");

					FrameLayout.LayoutParams layoutPram = (FrameLayout.LayoutParams) this.nextLayout.getLayoutParams();
					Logger.debug(logTag, "layoutPram.leftMargin" + layoutPram.leftMargin + ":x3");
					this.nextLayout.setLeftMargin(currentX);

					this.postInvalidate();

				} else {

					scrollState = LEVEL_NONE;

				}
			}
		}

	}

	public interface OnHideListener {
		public void onHide();

	}

	public void setHideListener(OnHideListener onLeftHideListener) {
		this.hideListener = onLeftHideListener;
	}

}
