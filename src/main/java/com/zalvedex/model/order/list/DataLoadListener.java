/*
 * Gives DataLoader the parameters for the session user's service orders and applies each returned
 * page to OrderServiceListFragment. The tag kept by onPostExecute decides in onLoadComplete
 * whether a page replaces orderItems or is appended. After that the adapter, the pull-up paging
 * and the empty tip are updated. Both the success and the failure paths end the list's loading
 * indicators.
 */
package com.zalvedex.model.order.list;

import android.view.View;
import android.widget.Toast;

import com.zalvedex.utils.ApiResponse;
import com.zalvedex.utils.DataLoader;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.OrderListItem;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Loads the user's service (reservation) orders, a page at a time, filtered by the search
 * keyword.
 */
final class DataLoadListener extends DataLoader.DataLoadListener {

	final OrderServiceListFragment fragment;

	/** "load" (first page) or "more", as the last reply came. */
	private String tag = "load";

	DataLoadListener(OrderServiceListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public HashMap<String, String> getParams(int page) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "order_list");
		params.put("uid", UserSession.user.getUid());
		// Type is fixed at "0" and order_type at "2" here, where the goods list sends its
		// fragment's orderType with order_type "1".
		params.put("type", "0");
		params.put("order_type", "2");
		params.put("keyword", fragment.searchKeyword);
		params.put("page", String.valueOf(page));
		// Uses the goods list's page size, so both lists judge a full page the same way.
		params.put("pagesize", String.valueOf(OrderListLoadListener.PAGE_SIZE));
		return params;
	}

	@Override
	public void onPreLoad(String url) {
		// The loading layout shows only while there are no rows; a refresh or load-more on a
		// filled list keeps the rows visible.
		if (fragment.orderItems == null || fragment.orderItems.size() <= 0) {
			fragment.loadingLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPostExecute(String tag, String url) {
		this.tag = tag;
	}

	@Override
	public void onLoadComplete(JSONObject data) {
		// the fragment lets its adapter go when it is destroyed
		if (fragment.adapter == null) {
			return;
		}
		stopLoading();
		ArrayList<OrderListItem> page = new ApiResponse(data).getList("item", OrderListItem.class);
		// "more" appends to the rows already held; any other tag, or no list yet, starts over with
		// this page.
		if ("more".equals(tag) && fragment.orderItems != null) {
			fragment.orderItems.addAll(page);
		} else {
			fragment.orderItems = page;
		}
		fragment.adapter.setItems(fragment.orderItems);
		if (fragment.listView.getAdapter() == null) {
			fragment.listView.setAdapter(fragment.adapter);
		}
		// Paging stays on only while a page comes back full: with PAGE_SIZE 10, a page of 10 rows
		// allows another pull-up and a page of 7 ends it.
		fragment.listView.setPullLoadEnable(page.size() >= OrderListLoadListener.PAGE_SIZE);
		// An empty result hides the list and shows the tip text in its place.
		if (fragment.orderItems.size() > 0) {
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.tipsText.setVisibility(View.GONE);
		} else {
			fragment.listView.setVisibility(View.GONE);
			fragment.tipsText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onLoadFailed(JSONObject data) {
		if (fragment.adapter == null) {
			return;
		}
		stopLoading();
		// With no data or an empty info string, a generic failure text is toasted instead.
		String info = data == null ? "" : data.optString("info");
		Toast.makeText(fragment.getActivity(), info.length() > 0 ? info : "订单加载失败，请重试",
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shared by success and failure so no spinner or pull indicator is left running.
	 */
	private void stopLoading() {
		fragment.loadingLayout.setVisibility(View.GONE);
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
	}
}
