package com.zalvedex.model.find.home.comment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The comments could not be loaded: the tips take the empty list's place, rows on screen stay.
 */
final class CommentListErrorListener implements Response.ErrorListener {

	final FindForCommentFragment fragment;

	CommentListErrorListener(FindForCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		fragment.refreshGridView.onRefreshComplete();
		if (fragment.comments.isEmpty()) {
			fragment.tipsText.setText("加载失败，请稍后再试");
			fragment.showTipsView();
		} else {
			fragment.showToast("加载失败，请稍后再试");
		}
	}
}
