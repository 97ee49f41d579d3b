package com.zalvedex.model.goods.detail;

import android.view.View;

/**
 * Switches the search to shops: the shop tab is disabled while it is the mode, as on start.
 */
final class ShopTabClickListener implements View.OnClickListener {

	final SearchGoodsFragment fragment;

	ShopTabClickListener(SearchGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.searchMode = 1;
		fragment.resetTabs();
		fragment.shopTab.setEnabled(false);
		fragment.goodsTab.setEnabled(true);
		fragment.refreshHistory();
		fragment.fetchHistory("supplier");
	}
}
