/*
 * Opens the comment writer's home by handing the item's user id to the row view's listener when
 * the avatar is clicked.
 */
package com.zalvedex.model.find.home.comment;

import android.view.View;

import com.zalvedex.vo.FindCommentItem;

/**
 * A comment's avatar: opens the writer's home.
 */
final class AvatarClickListener implements View.OnClickListener {

	final FindForCommentItemView view;
	final FindCommentItem item;

	AvatarClickListener(FindForCommentItemView view, FindCommentItem item) {
		this.view = view;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		view.listener.openPersonInfo(item.getUserId());
	}
}
