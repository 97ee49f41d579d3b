package com.zalvedex.model.setting;

import android.graphics.Bitmap;

import com.zalvedex.utils.SystemImageUtil;

/**
 * Off the main thread: shrinks the cropped picture (currentFile) for the upload and makes its
 * tile. FeedBackHandler gets message 1 with the tile's bitmap, or 0 when the file is no picture.
 */
final class CropImageRunnable implements Runnable {

	final FeedBackActivity activity;

	CropImageRunnable(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Bitmap bitmap = SystemImageUtil.decodeSmallBitmap(activity.currentFile.getPath());
		if (bitmap != null) {
			SystemImageUtil.compressAndWriteJpeg(activity.currentFile, bitmap);
		}
		activity.handler.obtainMessage(bitmap != null ? 1 : 0, bitmap).sendToTarget();
	}
}
