/*
 * Marks whichever tab button was clicked as selected and shows the basic scroll view in place of
 * the description web view.
 */
package com.zalvedex.model.goods.scoregoods;

import android.view.View;

/**
 * Shows the basic information tab.
 */
final class BasicTabClickListener implements View.OnClickListener {

	final ScoreShopDetailFragment fragment;

	BasicTabClickListener(ScoreShopDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		// Selection follows the clicked view, so the basic button ends up selected only when this
		// listener is attached to it.
		fragment.basicButton.setSelected(view == fragment.basicButton);
		fragment.detailButton.setSelected(view == fragment.detailButton);
		fragment.baseDetailScroll.setVisibility(View.VISIBLE);
		fragment.detailWebView.setVisibility(View.GONE);
	}

}
