/*
 * A ViewPager that takes every touch away from its pages, treats a short tap as a click on the
 * current page and pages by itself every two seconds, bouncing between the first and last page. An
 * AsyncTask sleeps in the background, then moves one page on the UI thread and starts the next
 * task, so the tasks form a loop. A finger down cancels the loop and lifting the finger starts it
 * again. setParentView must be called before the first touch, because onTouchEvent asks that
 * parent not to intercept.
 */
package com.zalvedex.mtools.view;

import android.content.Context;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.zalvedex.utils.Logger;

public class OneGallery extends ViewPager {

	PointF downPoint = new PointF();
	PointF curPoint = new PointF();
	protected ViewGroup parentView;
	private AutoScrollTask autoScrollTask;
	/**
	 * 1 means step back one page and 0 means step forward; onPostExecute flips it at the ends.
	 */
	int direction = 1;
	private PageSelectListener pageListener;

	public OneGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!this.isInEditMode()) {
			startAutoScroll();
		}

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

		// Returning true sends every touch to this view's onTouchEvent and none to the pages'
		// child views.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		curPoint.x = event.getX();
		curPoint.y = event.getY();
		boolean isConsumed = true;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downPoint.x = event.getX();
			downPoint.y = event.getY();
			// Keeps the parent from taking over this gesture until it ends.
			parentView.requestDisallowInterceptTouchEvent(true);
			stopAutoScroll();
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			parentView.requestDisallowInterceptTouchEvent(true);
		}

		if (event.getAction() == MotionEvent.ACTION_UP) {
			startAutoScroll();
			Logger.debug("test", "downP.x - curP.x" + (downPoint.x - curPoint.x));
			// a short tap (small movement) counts as a page click
			int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			// Both axes must move less than the slop; for example, a 3 px move with a slop of 8
			// counts as a tap, and the listener gets the page as it stands.
			if (Math.abs(downPoint.x - curPoint.x) < touchSlop
					&& Math.abs(downPoint.y - curPoint.y) < touchSlop) {
				// The UP of a tap still reaches super.onTouchEvent before the click is reported.
				super.onTouchEvent(event);
				notifyPageSelected();
				// Returns true in this case, whatever super.onTouchEvent returned.
				return isConsumed;
			}
		}

		isConsumed = super.onTouchEvent(event);
		return isConsumed;

	}

	private void notifyPageSelected() {
		if (pageListener != null) {
			pageListener.onItemSelected(getCurrentItem());
		}
	}

	public void setPageSelectListener(PageSelectListener listener) {
		pageListener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		startAutoScroll();
	}

	@Override
	protected void onDetachedFromWindow() {
		stopAutoScroll();
		super.onDetachedFromWindow();
	}

	public void startAutoScroll() {
		// A new task is created when none exists or the last one has finished waiting. Otherwise
		// the task that is still sleeping is kept, so repeated calls, from the constructor and
		// from attaching to the window, do not start a second timer.
		if (autoScrollTask == null || !autoScrollTask.running) {
			autoScrollTask = new AutoScrollTask();
			autoScrollTask.execute();
		} else {
			autoScrollTask.resume();
		}
	}

	public void stopAutoScroll() {
		if (autoScrollTask != null) {
			// cancel(true) interrupts the sleep; a cancelled task does not reach onPostExecute, so
			// no page moves and the loop ends.
			autoScrollTask.cancel(true);
			autoScrollTask = null;
		}
	}

	private class AutoScrollTask extends AsyncTask<Void, Void, Void> {

		private boolean running = true;
		private boolean cancelled = false;

		public void resume() {
			running = true;
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Sleeps 2000 ms once and then ends. An interrupt is caught, and because running is
			// still true the loop sleeps again.
			while (running) {
				try {
					Thread.sleep(2000);
					running = false;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (!cancelled) {
				// A missing adapter throws NullPointerException, which is swallowed.
				// startAutoScroll is then skipped, so auto-paging stops until it is started again.
				try {
					// bounce between the first and the last page
					if (OneGallery.this.getAdapter().getCount() - 1 == OneGallery.this
							.getCurrentItem()) {
						direction = 1;
					}
					if (OneGallery.this.getCurrentItem() == 0) {
						direction = 0;
					}
					// Example with 3 pages starting at 0: it goes 0→1→2, then the last-page check
					// sets direction to 1 and it goes 2→1→0, where the first-page check sets 0
					// again.
					if (direction == 1) {
						OneGallery.this.setCurrentItem(
								OneGallery.this.getCurrentItem() - 1, true);
					} else {
						OneGallery.this.setCurrentItem(
								OneGallery.this.getCurrentItem() + 1, true);
					}
					// Chains the next two-second wait; running is now false, so this creates a new
					// task.
					startAutoScroll();
				} catch (NullPointerException ex) {
				}
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			// Marks the task so that, if onPostExecute still runs, it moves no page.
			cancelled = true;
		}
	}

	public interface PageSelectListener {
		public void onItemSelected(int position);
	}

	public void setParentView(ViewGroup parent) {
		parentView = parent;
	}

	/**
	 * Told when a finger starts and ends a drag, on every scroll step, and once for each page that
	 * comes to rest.
	 */
	public interface OnGalleryListener {
		void onStartScroll();

		void onStopScroll();

		void onScroll();

		void onPageChange(int position);
	}

	private OnGalleryListener galleryListener;
	/**
	 * Last page reported to onPageChange. It starts at -1, so the first page to come to rest is
	 * reported.
	 */
	private int restingPage = -1;

	public void setOnGalleryListener(OnGalleryListener listener) {
		galleryListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Called before the event is dispatched; ACTION_CANCEL fires neither callback.
		if (galleryListener != null) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				galleryListener.onStartScroll();
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				galleryListener.onStopScroll();
			}
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onPageScrolled(int position, float offset, int offsetPixels) {
		super.onPageScrolled(position, offset, offsetPixels);
		if (galleryListener != null) {
			galleryListener.onScroll();
			// A page counts as at rest only when its offset is exactly 0, and it is reported once
			// until a different page rests.
			if (offset == 0 && position != restingPage) {
				restingPage = position;
				galleryListener.onPageChange(position);
			}
		}
	}

}
