/*
 * Builds the request for the session user's goods orders of the fragment's orderType and keyword
 * with order_type "1" and applies each page to OrderListFragment. The tag set by onPostExecute
 * decides whether a page replaces items or extends them. Pull-up paging is turned off once a page
 * comes back with fewer than PAGE_SIZE rows. Success and failure both end the loading indicators
 * through stopLoading.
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
 * Loads the user's goods orders of the fragment's type (0 all, 1 waiting for delivery, 2 waiting
 * for payment, 3 waiting for receipt, 4 completed), a page at a time, filtered by the search
 * keyword.
 */
final class OrderListLoadListener extends DataLoader.DataLoadListener {

	/**
	 * Rows asked for per page, also used by DataLoadListener; onLoadComplete compares each page's
	 * size against it to decide whether paging goes on.
	 */
	static final int PAGE_SIZE = 10;

	final OrderListFragment fragment;

	/** "load" (first page) or "more", as the last reply came. */
	private String tag = "load";

	OrderListLoadListener(OrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public HashMap<String, String> getParams(int page) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "order_list");
		params.put("uid", UserSession.user.getUid());
		params.put("type", String.valueOf(fragment.orderType));
		params.put("order_type", "1");
		params.put("keyword", fragment.keyword);
		params.put("page", String.valueOf(page));
		params.put("pagesize", String.valueOf(PAGE_SIZE));
		return params;
	}

	@Override
	public void onPreLoad(String url) {
		// The loading layout appears only when no rows are shown yet; refreshing a filled list
		// leaves the rows in place.
		if (fragment.items == null || fragment.items.size() <= 0) {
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
			// Any reply that arrives after that is dropped without touching a view.
			return;
		}
		stopLoading();
		ArrayList<OrderListItem> page = new ApiResponse(data).getList("item", OrderListItem.class);
		// A "more" page is added after the rows already held; a first load, or a "more" with no
		// list yet, replaces them.
		if ("more".equals(tag) && fragment.items != null) {
			fragment.items.addAll(page);
		} else {
			fragment.items = page;
		}
		fragment.adapter.setItems(fragment.items);
		// The adapter is attached once; later pages reach the list through setItems.
		if (fragment.listView.getAdapter() == null) {
			fragment.listView.setAdapter(fragment.adapter);
		}
		// Example: with PAGE_SIZE 10, a page of 10 keeps pull-up on; if no rows remain, the next
		// pull returns an empty page and turns it off.
		fragment.listView.setPullLoadEnable(page.size() >= PAGE_SIZE);
		// No rows at all swaps the list for the tip text.
		if (fragment.items.size() > 0) {
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.tipsTv.setVisibility(View.GONE);
		} else {
			fragment.listView.setVisibility(View.GONE);
			fragment.tipsTv.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onLoadFailed(JSONObject data) {
		if (fragment.adapter == null) {
			return;
		}
		stopLoading();
		// A missing reply or an empty info string falls back to a generic failure message.
		String info = data == null ? "" : data.optString("info");
		Toast.makeText(fragment.getActivity(), info.length() > 0 ? info : "订单加载失败，请重试",
				Toast.LENGTH_SHORT).show();
	}

	private void stopLoading() {
		fragment.loadingLayout.setVisibility(View.GONE);
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
	}
}
