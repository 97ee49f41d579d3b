package com.zalvedex.model.setting;

import android.view.View;
import android.widget.AdapterView;

/**
 * The add tile of the picture grid asks where the next picture comes from.
 */
final class ImageItemClickListener implements AdapterView.OnItemClickListener {

	final FeedBackActivity activity;

	ImageItemClickListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.images.get(position).isAddImages()) {
			activity.showPickDialog();
		}
	}
}
