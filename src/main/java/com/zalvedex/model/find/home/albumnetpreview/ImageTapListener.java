/*
 * Finishes the fragment's activity on any tap on the photo; tap coordinates are ignored, and
 * nothing happens once the fragment is detached.
 */
package com.zalvedex.model.find.home.albumnetpreview;

import android.view.View;

import com.zalvedex.model.common.album.ImageAttacher;

/**
 * A tap on the image closes the preview.
 */
final class ImageTapListener implements ImageAttacher.OnPhotoTapListener {

	final ImageDetailFragment fragment;

	ImageTapListener(ImageDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		if (fragment.getActivity() != null) {
			fragment.getActivity().finish();
		}
	}
}
