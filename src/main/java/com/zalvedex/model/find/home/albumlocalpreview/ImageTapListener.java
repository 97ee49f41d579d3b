package com.zalvedex.model.find.home.albumlocalpreview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvedex.model.common.album.ImageAttacher;

/**
 * A tap on the image leaves the preview as the back key does: the positions to remove go back
 * under "position" (e.g. "[1, 3]").
 */
final class ImageTapListener implements ImageAttacher.OnPhotoTapListener {

	final ImageDetailFragment fragment;

	ImageTapListener(ImageDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		Activity activity = fragment.getActivity();
		if (activity == null || fragment.listener == null) {
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("position", fragment.listener.getSelectedPositions().toString());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
