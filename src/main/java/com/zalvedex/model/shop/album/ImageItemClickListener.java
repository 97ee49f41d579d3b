package com.zalvedex.model.shop.album;

import android.view.View;
import android.widget.AdapterView;

/**
 * A picture of the grid opens the pictures full screen at that one.
 */
final class ImageItemClickListener implements AdapterView.OnItemClickListener {

	final ImageGridActivity activity;

	ImageItemClickListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.openImagePager(position);
	}
}
