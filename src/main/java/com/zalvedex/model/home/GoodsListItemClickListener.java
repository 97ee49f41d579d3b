/*
 * Connects the points-goods list's pull gestures to the fragment's loader: a pull down calls load,
 * whose reply GoodsLoadCallback puts in place of the list, and a pull up calls loadMore, whose
 * reply is appended.
 */
package com.zalvedex.model.home;

import com.zalvedex.ui.XListViewListener;

/**
 * 积分商品列表：下拉重新加载，上拉加载下一页。
 */
final class GoodsListItemClickListener implements XListViewListener {

	final ScoreShopViewController fragment;

	GoodsListItemClickListener(ScoreShopViewController fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		fragment.goodsLoader.load();
	}

	@Override
	public final void onLoadMore() {
		fragment.goodsLoader.loadMore();
	}
}
