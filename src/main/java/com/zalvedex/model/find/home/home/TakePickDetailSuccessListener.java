package com.zalvedex.model.find.home.home;

import com.android.volley.Response;

/**
 * Praising an entry: the server's reply is shown and the entry hears that it went through.
 */
final class TakePickDetailSuccessListener implements Response.Listener<String> {

	final FindContentWithTakePickView view;
	final FindHomeItemView.OnDeleteListener callback;

	TakePickDetailSuccessListener(FindContentWithTakePickView view, FindHomeItemView.OnDeleteListener callback) {
		this.view = view;
		this.callback = callback;
	}

	@Override
	public final void onResponse(String response) {
		view.showToast(response);
		callback.onDelete(1);
	}
}
