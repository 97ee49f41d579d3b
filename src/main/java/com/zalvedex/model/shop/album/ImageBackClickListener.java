/*
 * Back button of the album grid: each click finishes the ImageGridActivity it was built with.
 */
package com.zalvedex.model.shop.album;

import android.view.View;

/**
 * Closes the album.
 */
final class ImageBackClickListener implements View.OnClickListener {

	final ImageGridActivity activity;

	ImageBackClickListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
