package com.zalvedex.model.find.home.home;

import com.zalvedex.vo.FindCommentItem;
import com.zalvedex.vo.FindList;

/**
 * The reply just sent to one of the entry's comments: joins the entry's comments and the count.
 */
final class CommentReplyCallback implements FindHomeItemView.OnCommentReplyListener {

	final FindHomeItemView view;

	CommentReplyCallback(FindHomeItemView view) {
		this.view = view;
	}

	@Override
	public final void onCommentReply(FindCommentItem commentItem) {
		FindList item = view.findList;
		item.getComment().add(commentItem);
		item.setCommentNum(String.valueOf(Integer.parseInt(item.getCommentNum()) + 1));
		view.bind(item, view.position);
	}
}
