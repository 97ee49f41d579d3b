package com.zalvedex.model.find.home.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The entry's detail could not be loaded: the tips take its place, an entry on screen stays
 * shown.
 */
final class ContentDetailErrorListener implements Response.ErrorListener {

	final FindHomeContentDetailFragment fragment;

	ContentDetailErrorListener(FindHomeContentDetailFragment fragment) {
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
			contentView.showGrid();
			fragment.showToast("加载失败，请稍后再试");
		}
	}
}
