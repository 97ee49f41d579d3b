/*
 * Handles a click in a comment's menu; only item 0 acts. It sends a delete request for the comment
 * at position. On success it toasts the server's text and removes the comment; if the list is then
 * empty, it shows the no-comments tips.
 */
package com.zalvedex.model.find.home.comment;

import android.content.DialogInterface;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalvedex.api.FindRequests;
import com.zalvedex.vo.FindCommentItem;

/**
 * A comment's menu: its one item, "删除", deletes the comment at position.
 */
final class DeleteCommentClickListener implements DialogInterface.OnClickListener {

	final FindForCommentFragment fragment;
	final int position;

	DeleteCommentClickListener(FindForCommentFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is the tapped item's index in the menu; any other index does nothing.
		if (which != 0) {
			return;
		}
		// The comment object is captured now and later removed by identity, so rows that shift
		// during the request do not change which one goes.
		final FindCommentItem comment = fragment.comments.get(position);
		fragment.requestQueue.add(FindRequests.deleteComment(comment.getId(), new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				fragment.showToast(response);
				fragment.comments.remove(comment);
				fragment.presenter.notifyDataSetChanged();
				if (fragment.comments.isEmpty()) {
					fragment.tipsText.setText("还没有评论，快来说两句吧");
					fragment.showTipsView();
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				fragment.showToast("删除失败，请稍后再试");
			}
		}));
	}
}
