/*
 * Supplies DataLoader with the favourite shops. Each page's request carries the logged-in uid and
 * the page number, and the loading layout shows while it runs. The tag saved in onPostExecute lets
 * onLoadComplete choose between replacing the list and appending to it. Success and failure both
 * hide the loading layout and end the refresh and load-more states before anything else.
 */
package com.zalvedex.model.user.collection;

import android.view.View;

import com.zalvedex.utils.ApiResponse;
import com.zalvedex.utils.DataLoader;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Shop;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Loads the favourite shops page by page: a new load replaces the list, a further page is added to
 * it. The tip shows while there are none.
 */
final class ShopsLoadListener extends DataLoader.DataLoadListener {
	/** Rows of a full page; a shorter page is the last one. */
	private static final int PAGE_SIZE = 10;

	final CollectViewController fragment;
	private String tag;

	ShopsLoadListener(CollectViewController fragment) {
		this.fragment = fragment;
	}

	@Override
	public final HashMap<String, String> getParams(int page) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "mycollectstore");
		// getUid is called on UserSession.user, so building a request needs a logged-in user.
		params.put("uid", UserSession.user.getUid());
		params.put("page", String.valueOf(page));
		return params;
	}

	@Override
	public final void onPreLoad(String url) {
		fragment.loadingLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onPostExecute(String tag, String url) {
		this.tag = tag;
	}

	@Override
	public final void onLoadComplete(JSONObject data) {
		stopLoading();
		ArrayList<Shop> rows = new ApiResponse(data).getList("item", Shop.class);
		// Appends only when the tag is not "load" and a list already exists; otherwise a new list
		// and adapter replace the old ones.
		if ("load".equals(tag) || fragment.shops == null) {
			fragment.shops = rows;
			fragment.shopsAdapter = fragment.new ShopsAdapter(fragment.shops);
			fragment.shopsListView.setAdapter(fragment.shopsAdapter);
		} else {
			fragment.shops.addAll(rows);
			fragment.shopsAdapter.notifyDataSetChanged();
		}
		// Fewer than 10 rows means no further page, so pulling up is turned off; a full 10 keeps
		// it on.
		fragment.shopsListView.setPullLoadEnable(rows.size() >= PAGE_SIZE);
		fragment.tipsText.setVisibility(fragment.shops.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public final void onLoadFailed(JSONObject data) {
		stopLoading();
		// Without a reply body the toast reports a network failure; with one it shows the server's
		// info text.
		fragment.showToast(data == null ? "网络连接失败！" : data.optString("info"));
	}

	private void stopLoading() {
		fragment.loadingLayout.setVisibility(View.GONE);
		fragment.shopsListView.stopRefresh();
		fragment.shopsListView.stopLoadMore();
	}
}
