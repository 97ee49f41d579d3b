/*
 * Caches the four child views of one address row so AddressAdapter.getView can refill a recycled
 * row without looking them up again; owner keeps the adapter that made it.
 */
package com.zalvedex.ac.address;

import android.widget.ImageView;
import android.widget.TextView;

final class AddressViewHolder {
	TextView nameView;
	TextView addressView;
	ImageView selectedIcon;
	TextView detailView;

	AddressViewHolder(AddressAdapter adapter) {
		this.owner = adapter;
	}

	final AddressAdapter owner;
}
