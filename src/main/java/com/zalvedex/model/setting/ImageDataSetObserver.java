package com.zalvedex.model.setting;

import android.database.DataSetObserver;

/**
 * Keeps the add tile last in the picture grid while fewer than three pictures are picked, and
 * out of it at three.
 */
final class ImageDataSetObserver extends DataSetObserver {

	/** Pictures one feedback may carry. */
	private static final int MAX_IMAGES = 3;

	final FeedBackActivity activity;

	ImageDataSetObserver(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onChanged() {
		activity.canAddImage = activity.imageFiles.size() < MAX_IMAGES;
		boolean shown = activity.images.contains(activity.addImage);
		if (activity.canAddImage && !shown) {
			// Telling the grid again comes back here with the tile shown, so it stops there.
			activity.images.add(activity.addImage);
			activity.imageAdapter.notifyDataSetChanged();
		} else if (!activity.canAddImage && shown) {
			activity.images.remove(activity.addImage);
			activity.imageAdapter.notifyDataSetChanged();
		}
	}
}
