package com.zalvedex.model.find.push;

import android.database.DataSetObserver;

/**
 * Keeps the add tile in the grid while fewer than 9 tiles are shown; refreshImageList then keeps
 * it last and takes it out at the limit.
 */
final class ImageDataSetObserver extends DataSetObserver {
	private static final int MAX_IMAGE_COUNT = 9;

	final FindPushActivtiy activity;

	ImageDataSetObserver(FindPushActivtiy activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged() {
		if (activity.uploadImages.size() < MAX_IMAGE_COUNT && !activity.uploadImages.contains(activity.addImage)) {
			activity.uploadImages.add(activity.addImage);
			activity.imageAdapter.notifyDataSetChanged();
		}
	}
}
