// Stand-in for kankan.wheel.widget.WheelView of the android-wheel library. It serves both the v1
// text API (setAdapter, setLabel) and the v2 view API (setViewAdapter, scrolling listeners): a
// vertical column that shows the current item between its neighbours, moves one item for every
// row height dragged, and fires its changing and scrolling listeners.
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class WheelView extends LinearLayout {
	private static final int VISIBLE_ITEMS = 5;

	private AbstractWheelTextAdapter viewAdapter;
	private WheelAdapter adapter;
	private String label;
	private int currentItem;
	private boolean cyclic;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	private final int touchSlop;
	private float downY;
	private float lastY;
	private boolean scrolling;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** v1: text adapter; its items are shown through a text row adapter. */
	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		setViewAdapter(new AbstractWheelTextAdapter(getContext()) {
			@Override
			public int getItemsCount() {
				return WheelView.this.adapter.getItemsCount();
			}

			@Override
			protected CharSequence getItemText(int index) {
				String text = WheelView.this.adapter.getItem(index);
				// The label stands beside the current item only.
				return label != null && index == currentItem ? text + " " + label : text;
			}
		});
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public void setLabel(String label) {
		this.label = label;
		rebuild();
	}

	public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		rebuild();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		rebuild();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/** Out-of-range indexes are ignored, or wrapped round on a cyclic wheel. */
	public void setCurrentItem(int index, boolean animated) {
		int count = itemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			index = (index % count + count) % count;
		}
		if (index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		rebuild();
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			listener.onChanged(this, old, currentItem);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		changingListeners.remove(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private int itemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	/** Lays out the current item in the middle row with two neighbours above and below. */
	private void rebuild() {
		removeAllViews();
		if (viewAdapter == null) {
			return;
		}
		int count = viewAdapter.getItemsCount();
		for (int i = currentItem - VISIBLE_ITEMS / 2; i <= currentItem + VISIBLE_ITEMS / 2; i++) {
			int index = cyclic && count > 0 ? (i % count + count) % count : i;
			View row = index >= 0 && index < count ? viewAdapter.getItem(index, null, this)
					: viewAdapter.getEmptyItem(null, this);
			row.setAlpha(i == currentItem ? 1f : 0.4f);
			addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			return Math.abs(event.getY() - downY) > touchSlop;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || viewAdapter == null) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = event.getY();
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!scrolling) {
				if (Math.abs(event.getY() - downY) <= touchSlop) {
					return true;
				}
				scrolling = true;
				for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
					listener.onScrollingStarted(this);
				}
			}
			// The wheel moves whole items, one per row height dragged, with no partial offset
			// between them; the library scrolls the items by pixels.
			float rowHeight = getChildCount() > 0 ? getChildAt(getChildCount() / 2).getHeight() : 0;
			if (rowHeight <= 0) {
				rowHeight = touchSlop * 2;
			}
			// Dragging down brings the earlier items into the middle.
			while (Math.abs(event.getY() - lastY) >= rowHeight) {
				int step = event.getY() > lastY ? -1 : 1;
				int before = currentItem;
				setCurrentItem(currentItem + step);
				lastY -= step * rowHeight;
				if (before == currentItem) {
					lastY = event.getY();
					break;
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Scrolling stops as soon as the finger lifts, with no fling or settling animation.
			// The library keeps a flung wheel turning and calls onScrollingFinished only once it
			// has stopped.
			if (scrolling) {
				scrolling = false;
				for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
					listener.onScrollingFinished(this);
				}
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
