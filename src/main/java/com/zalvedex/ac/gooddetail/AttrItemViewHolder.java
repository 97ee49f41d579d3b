/*
 * Caches the option button of one recycled grid cell for AttrItemAdapter.
 */
package com.zalvedex.ac.gooddetail;

import android.widget.Button;

final class AttrItemViewHolder {
	final AttrItemAdapter adapter;
	Button button;

	AttrItemViewHolder(AttrItemAdapter adapter) {
		this.adapter = adapter;
	}
}
