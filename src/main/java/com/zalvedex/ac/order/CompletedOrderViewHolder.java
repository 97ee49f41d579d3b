/*
 * Holds the views of one completed-order row so they are looked up once per inflated row. The
 * adapter fills the fields after construction.
 */
package com.zalvedex.ac.order;

import android.widget.Button;
import android.widget.TextView;

import com.zalvedex.mtools.view.InsideScrollingListView;

final class CompletedOrderViewHolder {
	
	final CompletedOrderListAdapter parent;

	TextView time;
	
	TextView subCount;
	
	TextView subAmount;
	
	InsideScrollingListView goodsList;
	
	Button confirmButton;

	CompletedOrderViewHolder(CompletedOrderListAdapter parent) {
		this.parent = parent;
	}
}
