package com.zalvedex.model.find.home.nearpeople;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The people nearby could not be loaded: the tips take an empty grid's place, a grid on screen
 * stays.
 */
final class PeopleErrorListener implements Response.ErrorListener {

	final FindHomeNearPeopleFragment fragment;

	PeopleErrorListener(FindHomeNearPeopleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		fragment.gridView.onRefreshComplete();
		if (fragment.nearPeopleItems.isEmpty()) {
			fragment.tipsView.setText("获取附近的人失败，请稍后再试");
			fragment.showTips();
		} else {
			fragment.showToast("获取附近的人失败，请稍后再试");
		}
	}
}
