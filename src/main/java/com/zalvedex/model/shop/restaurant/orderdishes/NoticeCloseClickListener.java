/*
 * Calls the fragment's hideNoticeTitle on each click of its view. The clicked view is not looked
 * at.
 */
package com.zalvedex.model.shop.restaurant.orderdishes;

import android.view.View;

/**
 * Closes the shop's notice bar.
 */
final class NoticeCloseClickListener implements View.OnClickListener {

	final EatShopOrderFragment fragment;

	NoticeCloseClickListener(EatShopOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.hideNoticeTitle();
	}
}
