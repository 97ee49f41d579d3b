/*
 * Holds one consumer-order row's views so ConsumerOrderAdapter can rebind recycled rows without
 * repeating findViewById.
 */
package com.zalvedex.ac.convert;

import android.widget.ImageView;
import android.widget.TextView;

final class ConsumerOrderViewHolder {

	ConsumerOrderViewHolder(ConsumerOrderAdapter adapter) {
        this.adapter = adapter;
	}

	final ConsumerOrderAdapter adapter;
	ImageView icon;
	TextView name;
	TextView price;
	TextView time;
	TextView status;
	TextView address;
}
