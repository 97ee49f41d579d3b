/*
 * Caches the five views of one goods row so OrderGoodsAdapter finds them only when it inflates a
 * new row.
 */
package com.zalvedex.ac.order;

import android.widget.ImageView;
import android.widget.TextView;

final class GoodsViewHolder {
	
	final OrderGoodsAdapter parent;

	ImageView image;
	
	TextView name;
	
	TextView attr;
	
	TextView price;
	
	TextView count;

	GoodsViewHolder(OrderGoodsAdapter parent) {
		this.parent = parent;
	}
}
