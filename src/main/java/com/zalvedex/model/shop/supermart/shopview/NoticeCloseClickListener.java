/*
 * Click handler for the notice's close button. It sets noticeLayout to GONE, so the notice stays
 * hidden until other code makes it visible again.
 */
package com.zalvedex.model.shop.supermart.shopview;

import android.view.View;

/**
 * Hides the shop's notice panel.
 */
final class NoticeCloseClickListener implements View.OnClickListener {

	final ShopHomeFragmentActivity activity;

	NoticeCloseClickListener(ShopHomeFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.noticeLayout.setVisibility(View.GONE);
	}
}
