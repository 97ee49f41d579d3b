/*
 * Asks the server to delete the chosen comment. On success it removes the comment from the entry,
 * lowers the count and rebinds the row; on failure it only shows a toast.
 */
package com.zalvedex.model.find.home.home;

import android.content.DialogInterface;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalvedex.api.FindRequests;
import com.zalvedex.utils.ToastUtils;
import com.zalvedex.vo.FindCommentItem;
import com.zalvedex.vo.FindList;

/**
 * A comment's menu: its one item, "删除", deletes the comment at position from the entry.
 */
final class DeleteCommentDialogListener implements DialogInterface.OnClickListener {

	final FindHomeItemView view;
	final int position;

	DeleteCommentDialogListener(FindHomeItemView view, int position) {
		this.view = view;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which != 0) {
			return;
		}
		// The comment object is captured now, so the later remove finds it as an object and not by
		// a position that may have moved by then.
		final FindCommentItem comment = view.comments.get(position);
		view.requestQueue.add(FindRequests.deleteComment(comment.getId(), new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				ToastUtils.show(view.context, response);
				FindList item = view.findList;
				item.getComment().remove(comment);
				// Math.max keeps the count from going negative: "0" stays "0" instead of becoming
				// "-1".
				item.setCommentNum(String.valueOf(Math.max(0, Integer.parseInt(item.getCommentNum()) - 1)));
				view.bind(item, view.position);
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtils.show(view.context, "删除失败，请稍后重试");
			}
		}));
	}
}
