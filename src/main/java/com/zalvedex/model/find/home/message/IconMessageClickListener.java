/*
 * Opens the image preview pager on the one picture of the tapped message: the URL list holds just
 * the message's content image.
 */
package com.zalvedex.model.find.home.message;

import android.content.Intent;
import android.view.View;

import com.zalvedex.model.find.home.albumnetpreview.NetImagePreviewPagerActivity;
import com.zalvedex.model.find.home.albumnetpreview.NetImagePreviewPagerActivity_;
import com.zalvedex.vo.FindMessageItem;

import java.util.ArrayList;

/**
 * A message about one of the user's posts (a praise or a comment): opens that post's picture.
 */
final class IconMessageClickListener implements View.OnClickListener {
	final FindForMessageItemView itemView;
	final FindMessageItem message;

	IconMessageClickListener(FindForMessageItemView itemView, FindMessageItem message) {
		this.itemView = itemView;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		// The pager takes a list of URLs, so the single picture goes into a one-item ArrayList,
		// which putExtra passes as a Serializable.
		ArrayList<String> urls = new ArrayList<String>();
		urls.add(message.getContentImg());
		Intent intent = new Intent(itemView.context, NetImagePreviewPagerActivity_.class);
		intent.putExtra(NetImagePreviewPagerActivity.EXTRA_IMAGE_URLS, urls);
		// Index 0 is the only valid position in a one-item list.
		intent.putExtra(NetImagePreviewPagerActivity.EXTRA_IMAGE_INDEX, 0);
		itemView.context.startActivity(intent);
	}
}
