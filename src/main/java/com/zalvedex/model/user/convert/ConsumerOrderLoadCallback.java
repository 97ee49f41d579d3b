package com.zalvedex.model.user.convert;

import android.view.View;

import com.zalvedex.utils.DataLoader;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.ConsumerOrder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Loads the uploaded consumption orders of the tab shown (0 all, 1 audited, 2 not audited), page by
 * page: a new load replaces the list, a further page is added to it.
 */
final class ConsumerOrderLoadCallback extends DataLoader.DataLoadListener {
	/** Rows of a full page; a shorter page is the last one. */
	private static final int PAGE_SIZE = 10;

	final ConsumerOrderActivity activity;
	private String tag;

	ConsumerOrderLoadCallback(ConsumerOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final HashMap<String, String> getParams(int page) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "my_otherconsume_list");
		params.put("uid", UserSession.user.getUid());
		params.put("page", String.valueOf(page));
		// the server's type: 1 not audited, 2 audited
		if (activity.selectedTab == 1) {
			params.put("type", "2");
		} else if (activity.selectedTab == 2) {
			params.put("type", "1");
		}
		return params;
	}

	@Override
	public final void onPreLoad(String url) {
		activity.loadingLayout.setVisibility(View.VISIBLE);
		activity.tipsText.setVisibility(View.GONE);
	}

	@Override
	public final void onPostExecute(String tag, String url) {
		this.tag = tag;
	}

	@Override
	public final void onLoadComplete(JSONObject data) {
		stopLoading();
		ArrayList<ConsumerOrder> rows = activity.loader.response.getList("item", ConsumerOrder.class);
		if ("load".equals(tag) || activity.orders == null) {
			activity.orders = rows;
			activity.orderAdapter = activity.new OrderAdapter();
			activity.listView.setAdapter(activity.orderAdapter);
		} else {
			activity.orders.addAll(rows);
			activity.orderAdapter.notifyDataSetChanged();
		}
		activity.listView.setPullLoadEnable(rows.size() >= PAGE_SIZE);
		if (activity.orders.isEmpty()) {
			activity.tipsText.setText("您还没有上传消费订单");
			activity.tipsText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onLoadFailed(JSONObject data) {
		stopLoading();
		activity.showToast(data == null ? "网络连接失败！" : data.optString("info"));
	}

	private void stopLoading() {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
	}
}
