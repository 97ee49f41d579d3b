package com.zalvedex.model.user.balance;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * No reply: the records shown stay, and the user is told.
 */
final class RecordErrorListener implements Response.ErrorListener {
	final BalanceRecordFragment fragment;

	RecordErrorListener(BalanceRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		fragment.loadingView.setVisibility(View.GONE);
		fragment.recordListView.onRefreshComplete();
		fragment.showToast("网络连接失败！");
	}
}
