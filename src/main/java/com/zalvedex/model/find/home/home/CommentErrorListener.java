package com.zalvedex.model.find.home.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The comment could not be posted; the text stays in the box.
 */
final class CommentErrorListener implements Response.ErrorListener {

	final FindContentWithNoTakePickView view;

	CommentErrorListener(FindContentWithNoTakePickView view) {
		this.view = view;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		view.showToast("评论失败，请稍后再试");
	}
}
