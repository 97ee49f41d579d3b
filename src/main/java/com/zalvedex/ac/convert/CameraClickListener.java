/*
 * Prepares a fresh empty pictemp.jpg in the activity's photoDir and starts the system camera to
 * write into it. It uses request code 1, which UploadConsumerOrderActivity.onActivityResult
 * decodes. It shares photo, photoFile and photoDir with that activity.
 */
package com.zalvedex.ac.convert;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

final class CameraClickListener implements View.OnClickListener {

	CameraClickListener(UploadConsumerOrderActivity activity) {
        this.activity = activity;
	}

	final UploadConsumerOrderActivity activity;

	@Override
	public final void onClick(View view) {
        // The previous preview's pixels are freed before a new capture, and the field is nulled so
        // the activity never keeps a recycled bitmap.
        if (activity.photo != null) {
            activity.photo.recycle();
            activity.photo = null;
        }

        // "mounted" is the state Environment reports when external storage is usable; any other
        // state shows a toast and no camera starts.
        if (Environment.getExternalStorageState().equals("mounted")) {
            activity.photoFile = new File(activity.photoDir, "pictemp.jpg");
            activity.photoFile.delete();

            // If the delete failed, the old file is reused rather than recreated; a creation error
            // shows a toast and aborts.
            if (!activity.photoFile.exists()) {
                try {
                    activity.photoFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "照片创建失败!", Toast.LENGTH_LONG).show();
                    return;
                }
            }

            Intent captureIntent = new Intent(
                    "android.media.action.IMAGE_CAPTURE");

            // "output" is the extra that tells the camera app where to write the full-size image.
            captureIntent.putExtra("output",
                    Uri.fromFile(activity.photoFile));
            activity.startActivityForResult(captureIntent, 1);
        } else {
            Toast.makeText(activity, "sdcard无效或没有插入!",
                    Toast.LENGTH_SHORT).show();
        }
	}
}
