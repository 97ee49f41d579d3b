package com.zalvedex.model.goods.detail;

import android.view.View;

/**
 * Switches the search to goods: the goods tab is disabled while it is the mode, as on start.
 */
final class GoodsTabClickListener implements View.OnClickListener {

	final SearchGoodsFragment fragment;

	GoodsTabClickListener(SearchGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.searchMode = 0;
		fragment.resetTabs();
		fragment.goodsTab.setEnabled(false);
		fragment.shopTab.setEnabled(true);
		fragment.refreshHistory();
		fragment.fetchHistory("goods");
	}
}
