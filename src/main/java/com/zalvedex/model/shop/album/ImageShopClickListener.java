package com.zalvedex.model.shop.album;

import android.view.View;

/**
 * Shows the shop's own pictures: its tab is marked and the album loaded again.
 */
final class ImageShopClickListener implements View.OnClickListener {

	final ImageGridActivity activity;

	ImageShopClickListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.shopButton.setSelected(false);
		activity.goodsButton.setSelected(false);
		activity.evaluateButton.setSelected(false);
		activity.shopButton.setSelected(true);
		activity.pageNumber = 1;
		activity.loadAlbum();
	}
}
