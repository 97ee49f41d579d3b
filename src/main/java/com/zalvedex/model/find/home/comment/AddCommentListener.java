/*
 * Handles the server's answer to posting a comment. It succeeds only with return code 1 and a
 * non-empty item list; otherwise the server's info, or a fixed message, is toasted.
 */
package com.zalvedex.model.find.home.comment;

import com.android.volley.Response;
import com.zalvedex.vo.FindComment;

/**
 * The comment was posted (item holds it): it goes on top of the rows and the box is emptied.
 */
final class AddCommentListener implements Response.Listener<FindComment> {

	final FindForCommentFragment fragment;

	AddCommentListener(FindForCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(FindComment response) {
		if (response.getReturn_code() != 1 || response.getItem() == null || response.getItem().isEmpty()) {
			fragment.showToast(response.getInfo() == null ? "评论失败，请稍后再试" : response.getInfo());
			return;
		}
		fragment.commentEdit.setText("");
		// Index 0 puts the new comment first, above the rows already loaded.
		fragment.comments.add(0, response.getItem().get(0));
		fragment.presenter.setListener(fragment);
		fragment.presenter.setItems(fragment.comments);
		// The adapter is attached only when the grid lacks it, so later posts reuse it rather than
		// resetting the grid.
		if (fragment.refreshGridView.getRefreshableView().getAdapter() != fragment.presenter) {
			fragment.refreshGridView.setAdapter(fragment.presenter);
		}
		fragment.showGridView();
	}
}
