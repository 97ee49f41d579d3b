package com.zalvedex.model.find.home.home;

import com.zalvedex.vo.FindCommentItem;
import com.zalvedex.vo.FindList;

/**
 * The comment just sent on the entry: joins the entry's comments and the count.
 */
final class CommentSendCallback implements FindHomeItemView.OnCommentReplyListener {

	final FindHomeItemView view;

	CommentSendCallback(FindHomeItemView view) {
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
