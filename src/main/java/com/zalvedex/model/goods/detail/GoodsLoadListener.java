/*
 * A paged loader callback for the barcode goods list. Each request reads "sn" from the activity's
 * intent extras, so the extras must carry it. onPostExecute keeps the request tag, which decides
 * whether arriving data replaces the list or is appended to it.
 */
package com.zalvedex.model.goods.detail;

import android.view.View;

import com.zalvedex.utils.DataLoader;
import com.zalvedex.vo.Good;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Loads a page of the goods that carry the scanned code ("sn"): the first page replaces the list, a
 * later one is added to it.
 */
final class GoodsLoadListener extends DataLoader.DataLoadListener {

	final GoodListByCodeActivity activity;
	private String tag;

	GoodsLoadListener(GoodListByCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public HashMap<String, String> getParams(int page) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "goods_code");
		params.put("sn", activity.getIntent().getExtras().getString("sn"));
		params.put("page", String.valueOf(page));
		return params;
	}

	@Override
	public void onPostExecute(String tag, String url) {
		this.tag = tag;
	}

	@Override
	public void onLoadComplete(JSONObject data) {
		ArrayList<Good> page = activity.loader.response.getList("item", Good.class);
		// A missing adapter forces a replace, so a load-more that comes before any first page
		// still builds the list.
		if ("load".equals(tag) || activity.adapter == null) {
			activity.goods = page;
			activity.adapter = activity.new GoodAdapter(page);
			activity.goodsListView.setAdapter(activity.adapter);
		} else {
			activity.goods.addAll(page);
			activity.adapter.notifyDataSetChanged();
		}
		activity.tipsView.setVisibility(activity.goods.isEmpty() ? View.VISIBLE : View.GONE);
		// Completion then runs the failure cleanup: the loading view is hidden, and both refresh
		// and load-more stop on the list.
		onLoadFailed(data);
	}

	@Override
	public void onLoadFailed(JSONObject data) {
		activity.loadingView.setVisibility(View.GONE);
		activity.goodsListView.stopRefresh();
		activity.goodsListView.stopLoadMore();
	}
}
