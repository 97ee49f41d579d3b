/*
 * Adapts a list of OrderListItem to OrderListItemView rows. It reuses a recycled row of that type
 * and otherwise creates one. Each row is bound to its order and position and gets the shared
 * listener.
 */
package com.zalvedex.model.order.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvedex.vo.OrderListItem;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The orders of a list, one OrderListItemView each, whose buttons call the listener.
 */
@EBean
public class OrderListAdapter extends BaseAdapter {

	@RootContext
	Context context;

	/**
	 * Starts empty so getCount is 0 before any page arrives; setItems swaps in the caller's list
	 * by reference.
	 */
	ArrayList<OrderListItem> items = new ArrayList<OrderListItem>();

	ItemListener listener;

	public void setItems(ArrayList<OrderListItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public OrderListItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderListItemView view;
		// A null convertView or one of another row type leads to a new row.
		if (convertView instanceof OrderListItemView) {
			view = (OrderListItemView) convertView;
		} else {
			view = OrderListItemView_.create(context);
		}
		view.bind(getItem(position), position);
		// Set again on every bind so a recycled row takes the current listener.
		view.setListener(listener);
		return view;
	}
}
