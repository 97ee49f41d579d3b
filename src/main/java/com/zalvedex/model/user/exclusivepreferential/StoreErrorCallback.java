/*
 * Error side of an offers page request: it hides the loading panel and ends the list's refresh,
 * whatever page was asked for.
 */
package com.zalvedex.model.user.exclusivepreferential;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * No reply: the offers shown stay, and the user is told.
 */
final class StoreErrorCallback implements Response.ErrorListener {
	final UserExclusivePreferentialActivity activity;

	StoreErrorCallback(UserExclusivePreferentialActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		// activity.page stays unchanged, so a later pull-up asks for the same page again.
		activity.loadingPanel.setVisibility(View.GONE);
		activity.listView.onRefreshComplete();
		activity.showToast("网络连接失败！");
	}
}
