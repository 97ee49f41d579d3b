/*
 * Opens the goods detail screen for one order line when its picture is tapped, using the tapped
 * view's own context and the line's id, so no fragment reference is needed.
 */
package com.zalvedex.model.order.info;

import android.view.View;

import com.zalvedex.utils.Navigator;
import com.zalvedex.vo.OrderDetailItem;

/**
 * A goods line's picture opens the goods.
 */
final class GoodsImageClickListener implements View.OnClickListener {

	final OrderDetailtFragment.OrderItemAdapter adapter;
	private final OrderDetailItem item;

	GoodsImageClickListener(OrderDetailtFragment.OrderItemAdapter adapter, OrderDetailItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		Navigator.openGoodsDetail(v.getContext(), Integer.valueOf(item.getId()));
	}
}
