package com.zalvedex.model.find.home.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The feed could not be loaded: the tips take the empty list's place, a list on screen stays.
 */
final class FindHomeErrorListener implements Response.ErrorListener {

	final FindHomeFragment fragment;

	FindHomeErrorListener(FindHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		FindContentWithTakePickView contentView = fragment.contentView;
		contentView.getGridView().onRefreshComplete();
		if (contentView.getItems().isEmpty()) {
			contentView.setTipsText("加载失败，请稍后再试");
			contentView.showTips();
		} else {
			fragment.showToast("加载失败，请稍后再试");
		}
	}
}
