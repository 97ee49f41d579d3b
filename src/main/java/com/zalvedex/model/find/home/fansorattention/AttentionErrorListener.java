package com.zalvedex.model.find.home.fansorattention;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The followed users could not be loaded: the tips take an empty grid's place, a grid on screen stays.
 */
final class AttentionErrorListener implements Response.ErrorListener {

	final FindForAttentionFragment fragment;

	AttentionErrorListener(FindForAttentionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		fragment.refreshView.onRefreshComplete();
		if (fragment.items.isEmpty()) {
			fragment.setTipsText("加载失败，请稍后再试");
			fragment.showTips();
		} else {
			fragment.showToast("加载失败，请稍后再试");
		}
	}
}
