/*
 * Caches the title view and option grid of one recycled attribute row, so AttrAdapter skips
 * repeated findViewById lookups.
 */
package com.zalvedex.ac.gooddetail;

import android.widget.TextView;

import com.zalvedex.mtools.view.InsideScrollingGridView;

final class AttrViewHolder {
	final AttrAdapter adapter;
	TextView title;
	InsideScrollingGridView gridView;

	AttrViewHolder(AttrAdapter adapter) {
		this.adapter = adapter;
	}
}
