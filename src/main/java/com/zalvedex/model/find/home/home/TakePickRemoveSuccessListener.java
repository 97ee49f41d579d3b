/*
 * Handles a confirmed delete: it shows the server's reply as a toast and drops the entry at the
 * position captured when the listener was built.
 */
package com.zalvedex.model.find.home.home;

import com.android.volley.Response;

/**
 * The entry at position was deleted: it leaves the list.
 */
final class TakePickRemoveSuccessListener implements Response.Listener<String> {

	final FindContentWithTakePickView view;
	final int position;

	TakePickRemoveSuccessListener(FindContentWithTakePickView view, int position) {
		this.view = view;
		this.position = position;
	}

	@Override
	public final void onResponse(String response) {
		view.showToast(response);
		// The item is removed before refreshAdapter so that the redraw no longer shows it. Unlike
		// RemoveSuccessListener, no host is told.
		view.getItems().remove(position);
		view.refreshAdapter();
	}
}
