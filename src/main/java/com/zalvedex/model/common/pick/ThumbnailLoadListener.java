package com.zalvedex.model.common.pick;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zalvedex.ac.R;

/**
 * Takes the grey placeholder off an album's cover once it has loaded, and shows the empty photo
 * when it cannot be loaded.
 */
final class ThumbnailLoadListener extends SimpleImageLoadingListener {
	final PicFromAlbumItemView itemView;

	ThumbnailLoadListener(PicFromAlbumItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		itemView.thumbnail.setBackgroundColor(Color.TRANSPARENT);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		itemView.thumbnail.setImageResource(R.drawable.empty_photo);
	}
}
