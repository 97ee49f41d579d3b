package com.zalvedex.model.find.home.nearpeople.zone;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ZoneErrorListener implements Response.ErrorListener {
	final NearPeopleZoneFragment fragment;

	ZoneErrorListener(NearPeopleZoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.pullToRefreshView.onRefreshComplete();
		// A later page that failed is asked for again by the next pull.
		if (fragment.page > 1) {
			fragment.page--;
		}
		fragment.showTips();
		fragment.tipsText.setText("获取空间信息失败!");
	}
}
