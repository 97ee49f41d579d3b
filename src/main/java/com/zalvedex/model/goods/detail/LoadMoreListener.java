/*
 * A footer pull asks the fragment's loader for the next page of comments; PullRefreshListener uses
 * the same loader to start again from the first page.
 */
package com.zalvedex.model.goods.detail;

import com.zalvedex.model.goods.detail.ui.GoodsDetailPullToRefreshView;

/**
 * Loads the next page of comments.
 */
final class LoadMoreListener implements GoodsDetailPullToRefreshView.OnFooterRefreshListener {

	final GoodsCommentFragment fragment;

	LoadMoreListener(GoodsCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore(GoodsDetailPullToRefreshView view) {
		this.fragment.loader.loadMore();
	}

}
