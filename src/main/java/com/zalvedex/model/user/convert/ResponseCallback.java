/*
 * Handles one request for exchange orders. onPreRun shows the loading layout and hides the tip,
 * and both onPostRun and onFailure hide the layout again and end the pull-to-refresh. onPostRun
 * checks the raw reply's return flag, then takes the rows from the request's parsed response and
 * sets a fresh adapter over activity.orders.
 */
package com.zalvedex.model.user.convert;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvedex.utils.ApiRequest;
import com.zalvedex.vo.OrderConvert;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the exchange orders of the tab asked for, one ConvertItemView per order; the tip shows
 * when there are none.
 */
final class ResponseCallback extends ApiRequest.ApiRequestListener {
	final ConvertActivity activity;

	ResponseCallback(ConvertActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPreRun(String action, String url) {
		activity.loadingLayout.setVisibility(View.VISIBLE);
		activity.tipsText.setVisibility(View.GONE);
	}

	@Override
	public final void onPostRun(String action, String response, ApiRequest rObj) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.ordersListView.onRefreshComplete();
		try {
			JSONObject json = new JSONObject(response);
			// Anything but 1, including a missing flag read as 0, shows the server's info and
			// keeps the old list.
			if (json.optInt("return") != 1) {
				activity.showToast(json.optString("info"));
				return;
			}
		} catch (JSONException e) {
			// onPostRun only gets JSON replies
			return;
		}
		// Rows come from rObj's parsed response, not from json above; the adapter reads
		// activity.orders on every call, so replacing that field changes what it shows.
		activity.orders = rObj.getApiResponse().getList("item", OrderConvert.class);
		activity.listView.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return activity.orders.size();
			}

			@Override
			public Object getItem(int position) {
				return activity.orders.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses the recycled row when the list passes one, otherwise builds a new
				// ConvertItemView; bind then fills it for this position.
				ConvertItemView itemView = convertView == null ? ConvertItemView_.build(activity)
						: (ConvertItemView) convertView;
				itemView.bind(activity.orders.get(position));
				return itemView;
			}
		});
		// onPreRun hid the tip, so it reappears only for an empty reply.
		if (activity.orders.isEmpty()) {
			activity.tipsText.setText("您还没有兑换记录");
			activity.tipsText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onFailure(int statusCode, String content, ApiRequest rObj, Throwable error) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.ordersListView.onRefreshComplete();
		activity.showToast("网络连接失败！");
	}
}
