/*
 * Feeds a DataLoader with the favourite goods. getParams builds each page's request from the
 * logged-in uid, and onPreLoad shows the loading layout. onPostExecute stores the loader's tag,
 * which onLoadComplete then reads to tell a fresh load from a next page. Both completion and
 * failure first hide the loading layout and stop the list's pull animations.
 */
package com.zalvedex.model.user.collection;

import android.view.View;

import com.zalvedex.utils.ApiResponse;
import com.zalvedex.utils.DataLoader;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Good;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Loads the favourite goods page by page: a new load replaces the list, a further page is added to
 * it. The tip shows while there are none.
 */
final class GoodsLoadListener extends DataLoader.DataLoadListener {
	/** Rows of a full page; a shorter page is the last one. */
	private static final int PAGE_SIZE = 10;

	final CollectViewController fragment;
	private String tag;

	GoodsLoadListener(CollectViewController fragment) {
		this.fragment = fragment;
	}

	@Override
	public final HashMap<String, String> getParams(int page) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "mycollect");
		// UserSession.user must be set, or getUid throws before any request goes out.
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
		ArrayList<Good> rows = new ApiResponse(data).getList("item", Good.class);
		// Any tag other than "load" appends, unless no list exists yet; a first reply with another
		// tag therefore still builds the adapter instead of failing on a null list.
		if ("load".equals(tag) || fragment.goods == null) {
			fragment.goods = rows;
			fragment.goodsAdapter = fragment.new GoodsAdapter(fragment.goods);
			fragment.goodsListView.setAdapter(fragment.goodsAdapter);
		} else {
			fragment.goods.addAll(rows);
			fragment.goodsAdapter.notifyDataSetChanged();
		}
		// Pulling up stays on only after a full page: 10 rows keep it enabled, 7 rows turn it off
		// as the last page.
		fragment.goodsListView.setPullLoadEnable(rows.size() >= PAGE_SIZE);
		fragment.tipsText.setVisibility(fragment.goods.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public final void onLoadFailed(JSONObject data) {
		stopLoading();
		// A null reply counts as a lost connection; otherwise the server's info text is shown.
		fragment.showToast(data == null ? "网络连接失败！" : data.optString("info"));
	}

	private void stopLoading() {
		fragment.loadingLayout.setVisibility(View.GONE);
		fragment.goodsListView.stopRefresh();
		fragment.goodsListView.stopLoadMore();
	}
}
