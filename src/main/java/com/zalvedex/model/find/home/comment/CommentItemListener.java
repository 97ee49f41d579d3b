package com.zalvedex.model.find.home.comment;

import com.zalvedex.vo.FindCommentItem;

/**
 * Taps on a comment row (FindForCommentItemView): its text, the own comment to delete it, another's
 * to answer it; its avatar to open the writer's home.
 */
public interface CommentItemListener {

	void showDeleteDialog(int position);

	void onReplyTo(FindCommentItem item);

	void openPersonInfo(String userId);
}
