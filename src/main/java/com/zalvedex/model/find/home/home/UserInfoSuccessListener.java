package com.zalvedex.model.find.home.home;

import com.android.volley.Response;

/**
 * Following an entry's author: the server's reply is shown and the entry hears that it went through.
 */
final class UserInfoSuccessListener implements Response.Listener<String> {

	final FindContentWithNoTakePickView view;
	final FindHomeItemView.OnDeleteListener callback;

	UserInfoSuccessListener(FindContentWithNoTakePickView view, FindHomeItemView.OnDeleteListener callback) {
		this.view = view;
		this.callback = callback;
	}

	@Override
	public final void onResponse(String response) {
		view.showToast(response);
		callback.onDelete(1);
	}
}
