package com.zalvedex.model.find.push;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zalvedex.ac.R;

/**
 * Puts a loaded picture into its tile, or the no-picture image when it cannot be read.
 */
final class PushImageLoadingListener extends SimpleImageLoadingListener {
	final FindPushItemLayout itemLayout;

	PushImageLoadingListener(FindPushItemLayout itemLayout) {
		this.itemLayout = itemLayout;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		itemLayout.imageView.setImageBitmap(loadedImage);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		itemLayout.imageView.setImageResource(R.drawable.nopic);
	}
}
