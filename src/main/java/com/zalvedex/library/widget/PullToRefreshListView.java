/*
 * Supplies a ListView as the refreshable view. Its setAdapter also passes the adapter to
 * watchAdapter, so a new adapter or a data change closes the refresh header. The scroll listener
 * set in the constructor reports when the end of the list is reached.
 */
package com.zalvedex.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Pull-to-refresh container around a ListView.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A ListView holds one scroll listener, so setting another one later stops the end-of-list
		// reports.
		getRefreshableView().setOnScrollListener(endWatcher());
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		// The XML attributes (divider, selector ...) are meant for the list.
		return new ListView(context, attrs) {
			@Override
			public void setAdapter(ListAdapter adapter) {
				super.setAdapter(adapter);
				watchAdapter(adapter);
			}
		};
	}

	@Override
	protected boolean isReadyForPullStart() {
		// A pull down may start only when the first row sits at the top edge or there is nothing
		// to show.
		return isAtTop(getRefreshableView());
	}
}
