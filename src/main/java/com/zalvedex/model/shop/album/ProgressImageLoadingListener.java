/*
 * Ties one ProgressBar to an image load in the pager. The spinner becomes visible when loading
 * starts and is hidden on completion, failure or cancellation, so it does not stay up after the
 * load ends.
 */
package com.zalvedex.model.shop.album;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows a page's spinner while its picture loads.
 */
final class ProgressImageLoadingListener implements ImageLoadingListener {

	final ImagePagerActivity.PagerImageAdapter adapter;
	final ProgressBar spinner;

	ProgressImageLoadingListener(ImagePagerActivity.PagerImageAdapter adapter, ProgressBar spinner) {
		this.adapter = adapter;
		this.spinner = spinner;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		spinner.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Hiding the spinner on failure as well as on success keeps a failed page from spinning
		// on.
		spinner.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		spinner.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		spinner.setVisibility(View.GONE);
	}
}
