/*
 * Opens FindPersionZoneDetailActivity for one post when clicked, starting it from the context of
 * the view it was built with.
 */
package com.zalvedex.model.find.home.zone;

import android.content.Intent;
import android.view.View;

import com.zalvedex.vo.FindPersionZoneItemContent;

/**
 * Opens one post of a zone on its own screen.
 */
final class ContentClickListener implements View.OnClickListener {
	final View itemView;
	final FindPersionZoneItemContent content;

	ContentClickListener(View itemView, FindPersionZoneItemContent content) {
		this.itemView = itemView;
		this.content = content;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(itemView.getContext(), FindPersionZoneDetailActivity.class);
		// Only the post goes into the extras, so the detail screen shows its fixed title rather
		// than an owner's name.
		intent.putExtra("content", content);
		itemView.getContext().startActivity(intent);
	}
}
