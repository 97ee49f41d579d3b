/*
 * A header pull starts the comments again through the fragment's loader; CommentLoadCallback
 * replaces the list rather than appending only for requests tagged "load".
 */
package com.zalvedex.model.goods.detail;

import com.zalvedex.model.goods.detail.ui.GoodsDetailPullToRefreshView;

/**
 * Loads the comments again from the first page.
 */
final class PullRefreshListener implements GoodsDetailPullToRefreshView.OnHeaderRefreshListener {

	final GoodsCommentFragment fragment;

	PullRefreshListener(GoodsCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh(GoodsDetailPullToRefreshView view) {
		this.fragment.loader.load();
	}

}
