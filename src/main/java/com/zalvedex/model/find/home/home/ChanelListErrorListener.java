package com.zalvedex.model.find.home.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The channel's feed could not be loaded: the tips take the empty list's place, a list on screen
 * stays.
 */
final class ChanelListErrorListener implements Response.ErrorListener {

	final FindHomeChanelListFragment fragment;

	ChanelListErrorListener(FindHomeChanelListFragment fragment) {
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
