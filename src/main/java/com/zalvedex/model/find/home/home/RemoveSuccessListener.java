package com.zalvedex.model.find.home.home;

import com.android.volley.Response;

/**
 * The entry at position was deleted: it leaves the list. The host hears it (the detail
 * screen closes then).
 */
final class RemoveSuccessListener implements Response.Listener<String> {

	final FindContentWithNoTakePickView view;
	final int position;

	RemoveSuccessListener(FindContentWithNoTakePickView view, int position) {
		this.view = view;
		this.position = position;
	}

	@Override
	public final void onResponse(String response) {
		view.showToast(response);
		view.getItems().remove(position);
		view.refreshAdapter();
		view.host.onBeforeLoad();
	}
}
