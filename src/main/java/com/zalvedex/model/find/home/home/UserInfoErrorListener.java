package com.zalvedex.model.find.home.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Following an entry's author failed: the entry hears it, so that it can be tapped again.
 */
final class UserInfoErrorListener implements Response.ErrorListener {

	final FindContentWithNoTakePickView view;
	final FindHomeItemView.OnDeleteListener callback;

	UserInfoErrorListener(FindContentWithNoTakePickView view, FindHomeItemView.OnDeleteListener callback) {
		this.view = view;
		this.callback = callback;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		view.showToast("操作失败，请稍后再试");
		callback.onDelete(0);
	}
}
