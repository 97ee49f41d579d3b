/*
 * Ties one pager page's spinner to the image loader's callbacks for that page's picture. The
 * spinner shows when loading starts and hides when loading completes or fails.
 */
package com.zalvedex.model.goods.scoregoods;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows a pager image's spinner while its picture loads.
 */
final class ImageLoadingProgressListener extends SimpleImageLoadingListener {

	final ScoreShopDetailFragment.ImagePagerAdapter adapter;
	/**
	 * This is the spinner of the one page this listener was made for, so each page gets its own
	 * listener.
	 */
	final ProgressBar spinner;

	ImageLoadingProgressListener(ScoreShopDetailFragment.ImagePagerAdapter adapter, ProgressBar spinner) {
		this.adapter = adapter;
		this.spinner = spinner;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		spinner.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// A failed load hides the spinner as well, so it does not keep spinning when no picture is
		// coming.
		spinner.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		spinner.setVisibility(View.GONE);
	}
}
