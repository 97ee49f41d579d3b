package com.zalvedex.model.find.home.albumlocalpreview;

import android.widget.CompoundButton;

/**
 * Unticking the current image puts its position among those to remove, ticking it takes it out
 * again; the confirm button counts the images kept.
 */
final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

	final LocalImagePreviewPagerActivity activity;

	CheckChangeListener(LocalImagePreviewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.selectedPositions.remove(activity.currentIndex);
		} else {
			activity.selectedPositions.add(activity.currentIndex);
		}
		activity.confirmButton.setText("确定(" + (activity.imageItems.size() - activity.selectedPositions.size())
				+ "/9)");
	}
}
