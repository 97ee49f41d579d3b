/*
 * Marks the clicked tab button as selected and swaps the basic scroll view for the description web
 * view. Only then does it ask the fragment to show the description, so that content lands in a
 * view already on screen.
 */
package com.zalvedex.model.goods.scoregoods;

import android.view.View;

/**
 * Shows the description tab.
 */
final class DetailTabClickListener implements View.OnClickListener {

	final ScoreShopDetailFragment fragment;

	DetailTabClickListener(ScoreShopDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.basicButton.setSelected(view == fragment.basicButton);
		fragment.detailButton.setSelected(view == fragment.detailButton);
		fragment.baseDetailScroll.setVisibility(View.GONE);
		fragment.detailWebView.setVisibility(View.VISIBLE);
		fragment.showDescription();
	}

}
