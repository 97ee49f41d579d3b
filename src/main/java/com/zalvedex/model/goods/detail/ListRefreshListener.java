package com.zalvedex.model.goods.detail;

import com.zalvedex.ui.XListViewListener;

/**
 * Pull down loads the barcode's goods again; pull up loads the next page.
 */
final class ListRefreshListener implements XListViewListener {

	final GoodListByCodeActivity activity;

	ListRefreshListener(GoodListByCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		this.activity.loader.load();
	}

	@Override
	public void onLoadMore() {
		this.activity.loader.loadMore();
	}

}
