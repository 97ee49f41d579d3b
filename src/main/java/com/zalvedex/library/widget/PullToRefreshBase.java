package com.zalvedex.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zalvedex.ac.R;

/**
 * Container that stacks a pull-down header over its refreshable view. Pulling down from the top
 * past the header height and letting go starts a refresh; onRefreshComplete() hides the header
 * again. List and grid subclasses also ask for the next page when scrolling stops at the end.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum State {
		RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
	}

	/** Which ends may be pulled: the start refreshes, the end loads the next page. */
	public enum Mode {
		PULL_FROM_START, PULL_FROM_END, BOTH
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnPullEventListener<V extends View> {
		void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
	}

	/** The header follows the finger at half its speed. */
	private static final float FRICTION = 2f;

	private T refreshableView;
	private final View header;
	private final TextView headerText;
	private final View headerProgress;
	private final View headerArrow;
	private final int headerHeight;
	private final int touchSlop;

	private State state = State.RESET;
	private Mode mode = Mode.BOTH;
	private OnRefreshListener<T> onRefreshListener;
	private OnRefreshListener2<T> onRefreshListener2;
	private OnPullEventListener<T> onPullEventListener;

	private float initialY;
	private boolean beingDragged;
	/** Item count at which the end was last reported, so one page is asked for once. */
	private int endReportedCount = -1;
	private ListAdapter watchedAdapter;
	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			onRefreshComplete();
		}
	};

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerHeight = getResources().getDimensionPixelSize(R.dimen.xlistview_header_height);
		header = LayoutInflater.from(context).inflate(R.layout.xlistview_header, this, false);
		headerText = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		headerProgress = header.findViewById(R.id.xlistview_header_progressbar);
		headerArrow = header.findViewById(R.id.xlistview_header_arrow);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		refreshableView = createRefreshableView(context, attrs);
		// The XML attributes are for the inner view's own settings; id, visibility, background
		// and padding stay with this container.
		refreshableView.setId(View.NO_ID);
		refreshableView.setVisibility(View.VISIBLE);
		refreshableView.setBackgroundDrawable(null);
		refreshableView.setPadding(0, 0, 0, 0);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when the refreshable view shows its very top, so a pull down may start. */
	protected abstract boolean isReadyForPullStart();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		onRefreshListener2 = listener;
	}

	public void setOnPullEventListener(OnPullEventListener<T> listener) {
		onPullEventListener = listener;
	}

	/** Hides the header after a refresh and lets the end be reported again. */
	public void onRefreshComplete() {
		endReportedCount = -1;
		if (state != State.RESET) {
			setState(State.RESET);
		}
	}

	/** Called when a refresh starts; subclasses add their own listeners. */
	protected void onRefreshing() {
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh(this);
		}
		if (onRefreshListener2 != null) {
			onRefreshListener2.onPullDownToRefresh(this);
		}
	}

	/** Called when scrolling stops with the last item shown; subclasses add their own listeners. */
	protected void onReachEnd() {
		if (onRefreshListener2 != null) {
			onRefreshListener2.onPullUpToRefresh(this);
		}
	}

	private void setState(State newState) {
		state = newState;
		int height;
		switch (newState) {
		case REFRESHING:
			height = headerHeight;
			headerText.setText(R.string.pull_to_refresh_refreshing_label);
			headerArrow.setVisibility(View.INVISIBLE);
			headerProgress.setVisibility(View.VISIBLE);
			break;
		case RESET:
			height = 0;
			headerText.setText(R.string.pull_to_refresh_pull_label);
			headerArrow.setVisibility(View.VISIBLE);
			headerArrow.setRotation(0);
			headerProgress.setVisibility(View.INVISIBLE);
			break;
		default:
			height = header.getLayoutParams().height;
			headerText.setText(newState == State.RELEASE_TO_REFRESH ? R.string.pull_to_refresh_release_label
					: R.string.pull_to_refresh_pull_label);
			headerArrow.setRotation(newState == State.RELEASE_TO_REFRESH ? 180 : 0);
		}
		setHeaderHeight(height);
		if (onPullEventListener != null) {
			onPullEventListener.onPullEvent(this, newState, Mode.PULL_FROM_START);
		}
		if (newState == State.REFRESHING) {
			onRefreshing();
		}
	}

	private void setHeaderHeight(int height) {
		LayoutParams params = (LayoutParams) header.getLayoutParams();
		if (params.height != height) {
			params.height = height;
			header.setLayoutParams(params);
		}
	}

	private boolean canPullStart() {
		return mode != Mode.PULL_FROM_END && state != State.REFRESHING && isReadyForPullStart();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			initialY = event.getY();
			beingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!beingDragged && event.getY() - initialY > touchSlop && canPullStart()) {
				beingDragged = true;
			}
			break;
		}
		return beingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			initialY = event.getY();
			return canPullStart();
		case MotionEvent.ACTION_MOVE:
			if (!beingDragged && event.getY() - initialY > touchSlop && canPullStart()) {
				beingDragged = true;
			}
			if (beingDragged) {
				int pulled = Math.max(0, Math.round((event.getY() - initialY) / FRICTION));
				setHeaderHeight(pulled);
				State pullState = pulled >= headerHeight ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
				if (pullState != state) {
					setState(pullState);
				}
				return true;
			}
			return false;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (beingDragged) {
				beingDragged = false;
				setState(state == State.RELEASE_TO_REFRESH ? State.REFRESHING : State.RESET);
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * For list and grid subclasses: a new adapter, or a change in its data, means the asked-for
	 * data has come, so the refresh header closes then.
	 */
	protected final void watchAdapter(ListAdapter adapter) {
		if (watchedAdapter != null) {
			watchedAdapter.unregisterDataSetObserver(dataObserver);
		}
		watchedAdapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		onRefreshComplete();
	}

	/**
	 * For list and grid subclasses: watches the refreshable view's scrolling to report the end.
	 */
	protected final AbsListView.OnScrollListener endWatcher() {
		return new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				int count = view.getCount();
				if (scrollState == SCROLL_STATE_IDLE && mode != Mode.PULL_FROM_START && state != State.REFRESHING
						&& count > 0 && view.getLastVisiblePosition() == count - 1 && count != endReportedCount) {
					endReportedCount = count;
					onReachEnd();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		};
	}

	/** Whether a list or grid shows its first row at its top edge, or has nothing to show. */
	static boolean isAtTop(AbsListView view) {
		if (view.getCount() == 0 || view.getChildCount() == 0 || view.getVisibility() != View.VISIBLE) {
			return true;
		}
		return view.getFirstVisiblePosition() == 0 && view.getChildAt(0).getTop() >= view.getPaddingTop();
	}
}
