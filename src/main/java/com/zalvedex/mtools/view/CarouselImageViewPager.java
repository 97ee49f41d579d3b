package com.zalvedex.mtools.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Image pager that turns to the next page every three seconds and starts over after the last
 * one. A finger on the pager holds it; turning resumes when the finger lifts.
 */
public class CarouselImageViewPager extends ViewPager {

	private static final long INTERVAL = 3000;

	private final Runnable nextPage = new Runnable() {
		@Override
		public void run() {
			PagerAdapter adapter = getAdapter();
			if (adapter != null && adapter.getCount() > 1) {
				setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
			}
			postDelayed(this, INTERVAL);
		}
	};

	public CarouselImageViewPager(Context context) {
		super(context);
	}

	public CarouselImageViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		removeCallbacks(nextPage);
		postDelayed(nextPage, INTERVAL);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(nextPage);
		super.onDetachedFromWindow();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			removeCallbacks(nextPage);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			removeCallbacks(nextPage);
			postDelayed(nextPage, INTERVAL);
			break;
		}
		return super.dispatchTouchEvent(event);
	}
}
