package com.zalvedex.model.setting;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.zalvedex.vo.UploadImage;

/**
 * On the main thread: puts the picture that CropImageRunnable prepared in the grid, before the add
 * tile, and in the upload list.
 */
final class FeedBackHandler extends Handler {

	final FeedBackActivity activity;

	FeedBackHandler(FeedBackActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		switch (msg.what) {
		// 1: the picture is ready, its tile's bitmap in obj
		case 1:
			UploadImage image = new UploadImage();
			image.setAddImages(false);
			image.setBitmap((Bitmap) msg.obj);
			image.setImagePath(activity.currentFile.getAbsolutePath());
			int at = activity.images.indexOf(activity.addImage);
			activity.images.add(at < 0 ? activity.images.size() : at, image);
			activity.imageFiles.add(activity.currentFile);
			activity.imagePaths.add(activity.currentFile.getAbsolutePath());
			activity.imageAdapter.notifyDataSetChanged();
			break;
		// 0: the file holds no picture
		default:
			activity.showToast("获取图片失败");
			break;
		}
	}
}
