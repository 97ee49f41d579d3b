/*
 * Opens the full-screen picture preview at the picture tapped in an entry's grid, handing over all
 * of the entry's pictures.
 */
package com.zalvedex.model.find.home.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvedex.model.find.home.albumnetpreview.NetImagePreviewPagerActivity;
import com.zalvedex.model.find.home.albumnetpreview.NetImagePreviewPagerActivity_;
import com.zalvedex.vo.FindList;

/**
 * A picture in an entry's picture grid: shows the entry's pictures full screen, from the one
 * tapped.
 */
final class ImageItemClickListener implements AdapterView.OnItemClickListener {

	final FindHomeItemView view;
	final FindList item;

	ImageItemClickListener(FindHomeItemView view, FindList item) {
		this.view = view;
		this.item = item;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Intent intent = new Intent(view.context, NetImagePreviewPagerActivity_.class);
		intent.putExtra(NetImagePreviewPagerActivity.EXTRA_IMAGE_URLS, item.getImgArr());
		// The grid position becomes the start index, so the grid must show getImgArr() in the same
		// order. For example, tapping the third cell opens the preview at index 2.
		intent.putExtra(NetImagePreviewPagerActivity.EXTRA_IMAGE_INDEX, position);
		view.context.startActivity(intent);
	}
}
