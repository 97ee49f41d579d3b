package com.zalvedex.model.order.list;

import android.view.View;
import android.widget.AdapterView;

/**
 * A row of the service order list: opens that order.
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {

	final OrderServiceListFragment fragment;

	ItemClickListener(OrderServiceListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.onItemClicked(position);
	}
}
