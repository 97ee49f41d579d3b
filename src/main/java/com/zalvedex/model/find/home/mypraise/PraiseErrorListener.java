package com.zalvedex.model.find.home.mypraise;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalvedex.model.find.home.home.FindContentWithNoTakePickView;

/**
 * The praised entries could not be loaded: the tips take the empty list's place, a list on screen
 * stays.
 */
final class PraiseErrorListener implements Response.ErrorListener {

	final FindMyPraiseFragment fragment;

	PraiseErrorListener(FindMyPraiseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		FindContentWithNoTakePickView contentView = fragment.contentView;
		contentView.getGridView().onRefreshComplete();
		if (contentView.getItems().isEmpty()) {
			contentView.setTipsText("加载失败，请稍后再试");
			contentView.showTips();
		} else {
			fragment.showToast("加载失败，请稍后再试");
		}
	}
}
