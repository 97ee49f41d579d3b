/*
 * Ends the loading state on a Volley error: the spinner hides and the grid is told the refresh is
 * over.
 */
package com.zalvedex.model.home;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 活动列表的请求失败：收起加载动画，还没有活动时显示“没有活动”。
 */
final class ActivityListErrorListener implements Response.ErrorListener {

	final ActivityViewFragment fragment;

	ActivityListErrorListener(ActivityViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		fragment.loadingView.setVisibility(View.GONE);
		fragment.activityGrid.onRefreshComplete();
		// A null list means no reply has ever succeeded; activities already listed stay and keep
		// the empty view as it was.
		if (fragment.activityList == null || fragment.activityList.isEmpty()) {
			fragment.emptyView.setVisibility(View.VISIBLE);
		}
	}
}
