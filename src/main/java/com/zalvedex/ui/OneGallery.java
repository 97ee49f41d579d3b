package com.zalvedex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Gallery that moves on by one item every five seconds (AutoScrollTask) while it is in a window.
 */
public class OneGallery extends Gallery {

	private AutoScrollTask autoScrollTask;

	public OneGallery(Context context) {
		super(context);
	}

	public OneGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OneGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Starts a new wait unless one is running. */
	public void startAutoScroll() {
		if (autoScrollTask == null || !autoScrollTask.waiting) {
			autoScrollTask = new AutoScrollTask(this, (byte) 0);
			autoScrollTask.execute();
		} else {
			autoScrollTask.restart();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		startAutoScroll();
	}

	@Override
	protected void onDetachedFromWindow() {
		if (autoScrollTask != null) {
			autoScrollTask.cancel(true);
			autoScrollTask = null;
		}
		super.onDetachedFromWindow();
	}
}
