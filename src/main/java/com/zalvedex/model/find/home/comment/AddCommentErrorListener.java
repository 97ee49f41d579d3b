package com.zalvedex.model.find.home.comment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The comment could not be posted; the text stays in the box.
 */
final class AddCommentErrorListener implements Response.ErrorListener {

	final FindForCommentFragment fragment;

	AddCommentErrorListener(FindForCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		fragment.showToast("评论失败，请稍后再试");
	}
}
