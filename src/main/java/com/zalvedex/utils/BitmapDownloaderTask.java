/*
 * Downloads one image on a background thread with ImageUtils.getNetBitmap, then sets it on an
 * ImageView on the main thread. The view is held weakly so the task does not keep it alive.
 */
package com.zalvedex.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * 下载一张图片并放进视图；视图已改为显示别的任务的图片时不放
 */
final class BitmapDownloaderTask extends AsyncTask<String, Void, Bitmap> {
	private final WeakReference<ImageView> imageViewReference;

	BitmapDownloaderTask(ImageView imageView) {
		imageViewReference = new WeakReference<ImageView>(imageView);
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		return ImageUtils.getNetBitmap(params[0]);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		// A cancelled task leaves the view as it is.
		if (isCancelled()) {
			return;
		}
		ImageView imageView = imageViewReference.get();
		// Sets the bitmap only if the view still exists and its DownloadedDrawable points at this
		// task.
		if (imageView != null && imageView.getDrawable() instanceof DownloadedDrawable
				&& ((DownloadedDrawable) imageView.getDrawable()).getBitmapDownloaderTask() == this) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
