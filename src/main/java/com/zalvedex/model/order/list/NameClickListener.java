/*
 * Opens the shop detail screen for a service order's store when its name is tapped, using the row
 * view's context and the order's store_id.
 */
package com.zalvedex.model.order.list;

import android.view.View;

import com.zalvedex.utils.Navigator;
import com.zalvedex.vo.OrderListItem;

/**
 * A service order's shop name opens the shop.
 */
final class NameClickListener implements View.OnClickListener {

	final OrderServiceListItemView view;
	private final OrderListItem item;

	NameClickListener(OrderServiceListItemView view, OrderListItem item) {
		this.view = view;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		Navigator.openShopDetail(view.context, Integer.valueOf(item.getStore_id()));
	}
}
