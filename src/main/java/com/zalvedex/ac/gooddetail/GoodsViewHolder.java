/*
 * Caches the image and text views of one recycled goods row, so GoodsListAdapter rebinds it
 * without new lookups.
 */
package com.zalvedex.ac.gooddetail;

import android.widget.ImageView;
import android.widget.TextView;

final class GoodsViewHolder {
	final GoodsListAdapter adapter;
	ImageView icon;
	TextView name;
	TextView price;
	TextView volume;
	TextView address;
	TextView originPrice;

	GoodsViewHolder(GoodsListAdapter adapter) {
		this.adapter = adapter;
	}
}
