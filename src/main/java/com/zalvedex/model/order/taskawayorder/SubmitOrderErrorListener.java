/*
 * Handles a failed order request by closing the progress dialog and showing a retry toast. This
 * happens only while the fragment still has an activity; otherwise it returns at once.
 */
package com.zalvedex.model.order.taskawayorder;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The order could not be sent.
 */
final class SubmitOrderErrorListener implements Response.ErrorListener {

	final TaskAwayCartConfirmFragment fragment;

	SubmitOrderErrorListener(TaskAwayCartConfirmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.dismissProgressDialog();
		fragment.showToast("下单失败，请重试");
	}
}
