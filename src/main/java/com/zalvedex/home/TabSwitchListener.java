/*
 * Switches FavoritePanel between its goods tab (index 0) and shops tab (index 1). The chosen tab
 * is disabled and its list shown, the other list is hidden, and a fresh load starts on each tap.
 */
package com.zalvedex.home;

import android.view.View;

final class TabSwitchListener implements View.OnClickListener {

	public TabSwitchListener(FavoritePanel panel, int tabIndex) {
		this.parent = panel;
		this.tabIndex = 0;
		this.tabIndex = tabIndex;
	}

	@Override
	public final void onClick(View v) {
		// An index other than 0 or 1 does nothing.
		switch (this.tabIndex) {
		case 0:
			this.parent.goodsTab.setEnabled(false);
			this.parent.shopsTab.setEnabled(true);
			this.parent.goodsList.setVisibility(View.VISIBLE);
			this.parent.shopsList.setVisibility(View.GONE);
			this.parent.loadGoods();
			break;
		case 1:
			this.parent.goodsTab.setEnabled(true);
			this.parent.shopsTab.setEnabled(false);
			this.parent.goodsList.setVisibility(View.GONE);
			this.parent.shopsList.setVisibility(View.VISIBLE);
			this.parent.loadShops();
			break;
		}
	}

	final FavoritePanel parent;
	private int tabIndex;
}
