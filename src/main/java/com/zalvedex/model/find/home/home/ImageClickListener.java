/*
 * Opens the full-screen picture preview for an entry that shows one picture, handing over the
 * entry's picture array.
 */
package com.zalvedex.model.find.home.home;

import android.content.Intent;
import android.view.View;

import com.zalvedex.model.find.home.albumnetpreview.NetImagePreviewPagerActivity;
import com.zalvedex.model.find.home.albumnetpreview.NetImagePreviewPagerActivity_;
import com.zalvedex.vo.FindList;

/**
 * The single picture of an entry: shows it full screen.
 */
final class ImageClickListener implements View.OnClickListener {

	final FindHomeItemView view;
	final FindList item;

	ImageClickListener(FindHomeItemView view, FindList item) {
		this.view = view;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(view.context, NetImagePreviewPagerActivity_.class);
		intent.putExtra(NetImagePreviewPagerActivity.EXTRA_IMAGE_URLS, item.getImgArr());
		// Index 0 starts the preview at the first picture. ImageItemClickListener passes the
		// tapped grid position here instead.
		intent.putExtra(NetImagePreviewPagerActivity.EXTRA_IMAGE_INDEX, 0);
		view.context.startActivity(intent);
	}
}
