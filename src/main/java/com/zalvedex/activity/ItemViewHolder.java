/*
 * Holds the child views of one NoticeAdapter row, so a row can be filled again without new view
 * lookups; owner points back to the adapter that created it.
 */
package com.zalvedex.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {
	TextView countView;
	TextView nameView;
	TextView stateView;
	TextView subtitleView;
	TextView dateView;
	ImageView imageView;

	ItemViewHolder(NoticeAdapter adapter) {
		this.owner = adapter;
	}

	final NoticeAdapter owner;

}
