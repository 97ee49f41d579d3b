package com.zalvedex.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * Pull-to-refresh container around a GridView. Besides the PullToRefreshBase listeners it takes a
 * plain refresh listener and a load-more listener, which is told when scrolling stops at the last
 * item.
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	private OnRefreshListener refreshListener;
	private OnLoadMoreListener loadMoreListener;

	public PullToRefreshGridView(Context context) {
		this(context, null);
	}

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getRefreshableView().setOnScrollListener(endWatcher());
	}

	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		// The XML attributes (numColumns, spacing ...) are meant for the grid.
		return new GridView(context, attrs) {
			@Override
			public void setAdapter(ListAdapter adapter) {
				super.setAdapter(adapter);
				watchAdapter(adapter);
			}
		};
	}

	@Override
	protected boolean isReadyForPullStart() {
		return isAtTop(getRefreshableView());
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setNumColumns(int numColumns) {
		getRefreshableView().setNumColumns(numColumns);
	}

	/** The empty view takes the grid's place below the header while the grid has no items. */
	public void setEmptyView(View emptyView) {
		if (emptyView.getParent() == null) {
			addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		}
		getRefreshableView().setEmptyView(emptyView);
	}

	@Override
	protected void onRefreshing() {
		super.onRefreshing();
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	@Override
	protected void onReachEnd() {
		super.onReachEnd();
		if (loadMoreListener != null) {
			loadMoreListener.onLoadMore();
		}
	}
}
