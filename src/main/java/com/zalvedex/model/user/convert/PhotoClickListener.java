package com.zalvedex.model.user.convert;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.zalvedex.utils.PrefsUtils;

import java.io.File;

/**
 * Takes the receipt photo with the camera (request 1). The file's path is kept under
 * "upload_consumer", where the camera and crop results read it.
 */
final class PhotoClickListener implements View.OnClickListener {
	final UploadConsumerOrderActivity activity;

	PhotoClickListener(UploadConsumerOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		File file = new File(activity.uploadDir, System.currentTimeMillis() + ".jpg");
		new PrefsUtils(activity).putString("upload_consumer", file.getPath());
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		activity.startActivityForResult(intent, 1);
	}
}
