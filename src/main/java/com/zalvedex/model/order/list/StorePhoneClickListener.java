/*
 * Opens the phone dialer with a service order's store telephone filled in when the phone icon is
 * tapped; ACTION_DIAL only fills the number, so the user still places the call.
 */
package com.zalvedex.model.order.list;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalvedex.vo.OrderListItem;

/**
 * A service order's phone icon dials its shop.
 */
final class StorePhoneClickListener implements View.OnClickListener {

	final OrderServiceListItemView view;
	private final OrderListItem item;

	StorePhoneClickListener(OrderServiceListItemView view, OrderListItem item) {
		this.view = view;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		view.context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getStore_tel())));
	}
}
