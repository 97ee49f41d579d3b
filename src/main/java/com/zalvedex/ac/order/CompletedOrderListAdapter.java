/*
 * Binds each order in the activity's orders list to a completed-order row, caching the row's views
 * in a CompletedOrderViewHolder kept as the view tag so recycled rows skip the lookups. Each bind
 * gives the row a nested OrderGoodsAdapter over that order's carts and wires the confirm button to
 * an OrderEvaluateClickListener that carries the order and its first cart. The adapter reads
 * activity.orders on every call and keeps no copy, so that list must be non-null and hold an order
 * at every position the list view asks for.
 */
package com.zalvedex.ac.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zalvedex.activity.R;
import com.zalvedex.mtools.view.InsideScrollingListView;
import com.zalvedex.vo.Cart;
import com.zalvedex.vo.Order;

import java.util.ArrayList;

final class CompletedOrderListAdapter extends BaseAdapter {

	final CompletedActivity activity;

	LayoutInflater inflater;

	CompletedOrderListAdapter(CompletedActivity activity) {
		
		this.activity = activity;
		
		inflater = LayoutInflater.from(activity);
	}

	public final int getCount() {
		return activity.orders.size();
	}

	/**
	 * Returns the position itself, not the order; callers that want the order must index
	 * activity.orders.
	 */
	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup arg2) {
		CompletedOrderViewHolder viewHolder = null;
		Order order = activity.orders.get(position);
		ArrayList<Cart> carts = order.getCarts();

		if (convertView == null) {
			// With a null root, the layout params declared on the layout's root are not applied.
			convertView = inflater.inflate(R.layout.item_order_completed, null);
			viewHolder = new CompletedOrderViewHolder(this);
			viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
			viewHolder.goodsList = (InsideScrollingListView) convertView.findViewById(R.id.lv_goods);
			viewHolder.subCount = (TextView) convertView.findViewById(R.id.tv_sub_count);
			viewHolder.subAmount = (TextView) convertView.findViewById(R.id.tv_sub_amount);
			viewHolder.confirmButton = (Button) convertView.findViewById(R.id.bt_confirm);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CompletedOrderViewHolder) convertView.getTag();
		}

		// Every field is set on each bind because a recycled row still shows the previous order's
		// values.
		viewHolder.time.setText(order.getCreate_time_format());
		viewHolder.subCount.setText("共" + order.getNum() + "件商品");
		viewHolder.subAmount.setText(order.getTotal_money_format());

		// Only when there is at least one cart are the goods list and button bound; a null or
		// empty list clears them.
		if (carts != null && carts.size() > 0) {
			// Only the first cart travels with the evaluate listener; for example, an order with
			// three carts sends carts.get(0).
			Cart cart = carts.get(0);

			// A new goods adapter is built on every bind and is not reused from the holder.
			viewHolder.goodsList.setAdapter(new OrderGoodsAdapter(activity, carts));
			viewHolder.confirmButton.setOnClickListener(new OrderEvaluateClickListener(this, order, cart));
		} else {
			viewHolder.goodsList.setAdapter(null);
			viewHolder.confirmButton.setOnClickListener(null);
		}

		return convertView;
	}
}
