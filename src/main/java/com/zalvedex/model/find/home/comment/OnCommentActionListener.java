package com.zalvedex.model.find.home.comment;

import com.zalvedex.vo.FindCommentItem;

/**
 * Taps on the comments shown under a feed entry: the own ones can be deleted, the others answered.
 */
public interface OnCommentActionListener {

	void onDeleteComment(int position);

	void onReplyComment(FindCommentItem comment);
}
