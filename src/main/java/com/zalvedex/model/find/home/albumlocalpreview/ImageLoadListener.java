/*
 * Drives the page's progress bar from the image loader's callbacks: shown when loading starts,
 * hidden on failure or success. A failure also shows a short toast, but only while the fragment
 * still has an activity to give it a Context. A success asks the fragment's attacher to update so
 * zoom and fit follow the image now in the view.
 */
package com.zalvedex.model.find.home.albumlocalpreview;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows the page's progress bar while its image loads, and fits the loaded image into the zoomable
 * view.
 */
final class ImageLoadListener extends SimpleImageLoadingListener {

	final ImageDetailFragment fragment;

	ImageLoadListener(ImageDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		fragment.loading.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		fragment.loading.setVisibility(View.GONE);
		// getActivity() is null once the fragment is detached, and a toast needs a Context, so the
		// message is dropped then.
		if (fragment.getActivity() != null) {
			Toast.makeText(fragment.getActivity(), "图片加载失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		fragment.loading.setVisibility(View.GONE);
		// The bitmap is not set here, so this only recalculates the attacher against whatever the
		// view now holds.
		fragment.attacher.update();
	}
}
