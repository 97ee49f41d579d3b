/*
 * Shows a toast when the delete request fails. The view's item list and adapter are left as they
 * were, so the entry stays in the grid.
 */
package com.zalvedex.model.find.home.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The entry could not be deleted; it stays.
 */
final class TakePickRemoveErrorListener implements Response.ErrorListener {

	final FindContentWithTakePickView view;

	TakePickRemoveErrorListener(FindContentWithTakePickView view) {
		this.view = view;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		view.showToast("删除失败，请稍后再试");
	}
}
