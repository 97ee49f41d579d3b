/*
 * Caches the image and text views of one recycled shop goods row, so ShopGoodsAdapter rebinds it
 * without new lookups.
 */
package com.zalvedex.ac.gooddetail;

import android.widget.ImageView;
import android.widget.TextView;

final class ShopGoodsViewHolder {
	final ShopGoodsAdapter adapter;
	ImageView icon;
	TextView name;
	TextView price;
	TextView originPrice;
	TextView volume;
	TextView address;

	ShopGoodsViewHolder(ShopGoodsAdapter adapter) {
		this.adapter = adapter;
	}
}
