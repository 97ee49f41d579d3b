package com.zalvedex.model.find.push;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvedex.model.find.home.albumlocalpreview.LocalImagePreviewPagerActivity;
import com.zalvedex.model.find.home.albumlocalpreview.LocalImagePreviewPagerActivity_;

/**
 * The add tile opens the picture sheet. A picture opens the chosen pictures full size at that
 * picture; the ones unticked there come back under request code 40000 to be removed.
 */
final class ImageGridItemClickListener implements AdapterView.OnItemClickListener {
	final FindPushActivtiy activity;

	ImageGridItemClickListener(FindPushActivtiy activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.uploadImages.get(position).isAddImages()) {
			activity.showPickSheet();
		} else {
			Intent intent = new Intent(activity, LocalImagePreviewPagerActivity_.class);
			intent.putExtra(LocalImagePreviewPagerActivity.EXTRA_IMAGE_URLS, activity.imagePaths);
			intent.putExtra(LocalImagePreviewPagerActivity.EXTRA_IMAGE_INDEX, position);
			activity.startActivityForResult(intent, 40000);
		}
	}
}
