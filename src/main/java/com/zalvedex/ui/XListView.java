package com.zalvedex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvedex.ac.R;

/**
 * ListView with a pull-down refresh header (position 0) and a load-more footer (after the last
 * item). Pulling the header past its height and letting go calls onRefresh; tapping the footer, or
 * scrolling down to it, calls onLoadMore. stopRefresh and stopLoadMore end them.
 */
public class XListView extends ListView implements XListViewScrollListener {

	/** The header follows the finger at this fraction of its speed. */
	private static final float OFFSET_RATIO = 1.8f;

	private LinearLayout headerContainer;
	/** The header's content; its full height is read once laid out (HeaderHeightListener). */
	View headerView;
	int headerHeight;
	private TextView headerHintText;
	private TextView headerTimeText;
	private View headerArrow;
	private View headerProgress;

	private View footerView;
	private View footerContent;
	private TextView footerHintText;
	private View footerProgress;
	private boolean footerAdded;

	private XListViewListener listener;
	private OnScrollListener scrollListener;
	private int scrollState = SCROLL_STATE_IDLE;
	private float lastY = -1;
	private boolean pullLoadEnable = true;
	private boolean refreshing;
	private boolean loading;

	public XListView(Context context) {
		super(context);
		init();
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/** Builds the header and footer; the constructors call it, and a second call does nothing. */
	public void init() {
		if (headerContainer != null) {
			return;
		}
		super.setOnScrollListener(this);
		LayoutInflater inflater = LayoutInflater.from(getContext());
		headerContainer = (LinearLayout) inflater.inflate(R.layout.xlistview_header, this, false);
		headerView = headerContainer.findViewById(R.id.xlistview_header_content);
		headerHintText = (TextView) headerContainer.findViewById(R.id.xlistview_header_hint_textview);
		headerTimeText = (TextView) headerContainer.findViewById(R.id.xlistview_header_time);
		headerArrow = headerContainer.findViewById(R.id.xlistview_header_arrow);
		headerProgress = headerContainer.findViewById(R.id.xlistview_header_progressbar);
		headerContainer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(headerContainer);
		getViewTreeObserver().addOnGlobalLayoutListener(new HeaderHeightListener(this));

		footerView = inflater.inflate(R.layout.xlistview_footer, this, false);
		footerContent = footerView.findViewById(R.id.xlistview_footer_content);
		footerHintText = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
		footerProgress = footerView.findViewById(R.id.xlistview_footer_progressbar);
		footerContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer goes in once, before the first adapter, so it always follows the items.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		scrollListener = listener;
	}

	/** Shows or hides the load-more footer; it is shown until this says otherwise. */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerContent.setVisibility(enable ? View.VISIBLE : View.GONE);
		if (!enable) {
			loading = false;
		}
		showFooterIdle();
	}

	public void setRefreshTime(String time) {
		headerTimeText.setText(getContext().getString(R.string.xlistview_header_last_time) + time);
		headerTimeText.setVisibility(View.VISIBLE);
	}

	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			showHeaderHint(false);
			setHeaderVisibleHeight(0);
		}
	}

	public void stopLoadMore() {
		if (loading) {
			loading = false;
			showFooterIdle();
		}
	}

	private void startLoadMore() {
		if (!pullLoadEnable || loading) {
			return;
		}
		loading = true;
		footerProgress.setVisibility(View.VISIBLE);
		footerHintText.setText(R.string.pull_to_refresh_footer_refreshing_label);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private void showFooterIdle() {
		footerProgress.setVisibility(View.GONE);
		footerHintText.setText(R.string.pull_to_refresh_footer_pull_label);
	}

	private int getHeaderVisibleHeight() {
		return headerContainer.getLayoutParams().height;
	}

	private void setHeaderVisibleHeight(int height) {
		AbsListView.LayoutParams params = (AbsListView.LayoutParams) headerContainer.getLayoutParams();
		params.height = Math.max(0, height);
		headerContainer.setLayoutParams(params);
	}

	/** ready: pulled far enough that letting go refreshes. */
	private void showHeaderHint(boolean ready) {
		headerArrow.setVisibility(View.VISIBLE);
		headerArrow.setRotation(ready ? 180 : 0);
		headerProgress.setVisibility(View.INVISIBLE);
		headerHintText.setText(ready ? R.string.pull_to_refresh_release_label : R.string.pull_to_refresh_pull_label);
	}

	private void showHeaderRefreshing() {
		headerArrow.setVisibility(View.INVISIBLE);
		headerProgress.setVisibility(View.VISIBLE);
		headerHintText.setText(R.string.pull_to_refresh_refreshing_label);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY < 0) {
				lastY = event.getRawY();
			}
			float deltaY = event.getRawY() - lastY;
			lastY = event.getRawY();
			if (getFirstVisiblePosition() == 0 && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
				setHeaderVisibleHeight(getHeaderVisibleHeight() + Math.round(deltaY / OFFSET_RATIO));
				if (!refreshing) {
					showHeaderHint(getHeaderVisibleHeight() > headerHeight);
				}
				setSelection(0);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			if (getHeaderVisibleHeight() > 0) {
				if (!refreshing && getHeaderVisibleHeight() > headerHeight) {
					refreshing = true;
					showHeaderRefreshing();
					if (listener != null) {
						listener.onRefresh();
					}
				}
				// While refreshing the header stays open at its own height.
				setHeaderVisibleHeight(refreshing ? headerHeight : 0);
			}
			break;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// A scroll by the user down to the footer asks for the next page. A list too short to
		// scroll leaves that to a tap on the footer.
		if (scrollState != SCROLL_STATE_IDLE && footerAdded && firstVisibleItem > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			startLoadMore();
		}
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
