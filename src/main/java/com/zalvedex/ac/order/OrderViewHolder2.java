package com.zalvedex.ac.order;

import android.widget.Button;
import android.widget.TextView;

import com.zalvedex.mtools.view.InsideScrollingListView;

/**
 * Caches one order row's views, including the nested goods list, for each inflated row.
 */
final class OrderViewHolder2 {
	
	final OrderListAdapter2 parent;

	TextView time;
	
	TextView subCount;
	
	TextView subAmount;
	
	InsideScrollingListView goodsList;
	
	Button confirmButton;

	OrderViewHolder2(OrderListAdapter2 parent) {
		this.parent = parent;
	}
}
