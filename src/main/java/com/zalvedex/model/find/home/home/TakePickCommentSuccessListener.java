package com.zalvedex.model.find.home.home;

import com.android.volley.Response;
import com.zalvedex.vo.FindComment;

/**
 * The comment was posted (item holds it): the box is emptied and the entry shows the comment.
 */
final class TakePickCommentSuccessListener implements Response.Listener<FindComment> {

	final FindContentWithTakePickView view;

	TakePickCommentSuccessListener(FindContentWithTakePickView view) {
		this.view = view;
	}

	@Override
	public final void onResponse(FindComment response) {
		if (response.getReturn_code() != 1 || response.getItem() == null || response.getItem().isEmpty()) {
			view.showToast(response.getInfo() == null ? "评论失败，请稍后再试" : response.getInfo());
			return;
		}
		view.commentInput.setText("");
		view.selectedCallback.onCommentReply(response.getItem().get(0));
	}
}
