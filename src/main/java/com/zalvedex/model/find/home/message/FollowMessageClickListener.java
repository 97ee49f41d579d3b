/*
 * A follow message opens the fans screen of the current user: the userId extra carries
 * UserSession's user id, not an id from the message, so every follow message opens the same
 * screen.
 */
package com.zalvedex.model.find.home.message;

import android.content.Intent;
import android.view.View;

import com.zalvedex.model.find.home.fansorattention.FindForFansActivity;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.FindMessageItem;

/**
 * Someone followed the user: opens the user's fans.
 */
final class FollowMessageClickListener implements View.OnClickListener {
	final FindForMessageItemView itemView;
	final FindMessageItem message;

	FollowMessageClickListener(FindForMessageItemView itemView, FindMessageItem message) {
		this.itemView = itemView;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(itemView.context, FindForFansActivity.class);
		intent.putExtra("userId", UserSession.user.getUserId());
		itemView.context.startActivity(intent);
	}
}
