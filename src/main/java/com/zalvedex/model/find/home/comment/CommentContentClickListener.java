package com.zalvedex.model.find.home.comment;

import android.view.View;

import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.FindCommentItem;

/**
 * A comment's text: the signed-in user's own comment offers to delete it, another's is answered.
 */
final class CommentContentClickListener implements View.OnClickListener {

	final FindForCommentItemView view;
	final FindCommentItem item;
	final int position;

	CommentContentClickListener(FindForCommentItemView view, FindCommentItem item, int position) {
		this.view = view;
		this.item = item;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		if (UserSession.user != null && item.getUserId().equals(UserSession.user.getUserId())) {
			view.listener.showDeleteDialog(position);
		} else {
			view.listener.onReplyTo(item);
		}
	}
}
