package com.zalvedex.model.order.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The service order list's adapter: its orders are OrderServiceListItemView rows, with the same
 * listener as the goods rows.
 */
final class OrderListAdapterFactory extends OrderListAdapter {

	private OrderListAdapterFactory(Context context) {
		this.context = context;
	}

	static OrderListAdapter getInstance(Context context) {
		return new OrderListAdapterFactory(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderServiceListItemView view;
		if (convertView instanceof OrderServiceListItemView) {
			view = (OrderServiceListItemView) convertView;
		} else {
			view = OrderServiceListItemView_.create(context);
		}
		view.bindData(getItem(position), position);
		view.setListener(listener);
		return view;
	}
}
