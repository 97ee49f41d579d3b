/*
 * Starts FindPersionZoneDetailActivity from the item view's context with the whole content object
 * in the extra content, so its type must be one that putExtra accepts, such as Parcelable or
 * Serializable.
 */
package com.zalvedex.model.find.home.nearpeople.zone;

import android.content.Intent;
import android.view.View;

import com.zalvedex.model.find.home.zone.FindPersionZoneDetailActivity;
import com.zalvedex.vo.FindPersionZoneItemContent;

/** Opens one post of the zone on its own screen. */
final class CommentClickListener implements View.OnClickListener {
	final NearPeopleZoneItemView itemView;
	final FindPersionZoneItemContent content;

	CommentClickListener(NearPeopleZoneItemView itemView, FindPersionZoneItemContent content) {
		this.itemView = itemView;
		this.content = content;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(itemView.context, FindPersionZoneDetailActivity.class);
		intent.putExtra("content", content);
		itemView.context.startActivity(intent);
	}
}
