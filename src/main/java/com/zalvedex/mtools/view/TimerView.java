package com.zalvedex.mtools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Count-down text of a time-limited activity: shows the remaining time as HH:mm:ss (with days in
 * front when more than a day is left) and counts it down every second to 00:00:00.
 */
public class TimerView extends TextView {

	/** Remaining seconds. */
	private long remaining;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (remaining > 0) {
				remaining--;
				showRemaining();
				postDelayed(this, 1000);
			}
		}
	};

	public TimerView(Context context) {
		super(context);
	}

	public TimerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** seconds: time left until the activity ends. */
	public void setRemainingTime(long seconds) {
		remaining = Math.max(0, seconds);
		showRemaining();
		removeCallbacks(tick);
		postDelayed(tick, 1000);
	}

	private void showRemaining() {
		long days = remaining / 86400;
		String time = String.format("%02d:%02d:%02d", remaining % 86400 / 3600, remaining % 3600 / 60,
				remaining % 60);
		setText(days > 0 ? days + "天 " + time : time);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(tick);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		removeCallbacks(tick);
		postDelayed(tick, 1000);
	}
}
