package com.zalvedex.model.shop.album;

import android.view.View;

/**
 * Shows the pictures of the shop's goods: its tab is marked and the album loaded again.
 */
final class ImageGoodsClickListener implements View.OnClickListener {

	final ImageGridActivity activity;

	ImageGoodsClickListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.shopButton.setSelected(false);
		activity.goodsButton.setSelected(false);
		activity.evaluateButton.setSelected(false);
		activity.goodsButton.setSelected(true);
		activity.pageNumber = 1;
		activity.loadAlbum();
	}
}
