/*
 * Caches one convert row's icon, name, sn and status views for reuse by ConvertOrderAdapter.
 */
package com.zalvedex.ac.convert;

import android.widget.ImageView;
import android.widget.TextView;

final class ConvertOrderViewHolder {

	ConvertOrderViewHolder(ConvertOrderAdapter adapter) {
        this.adapter = adapter;
	}

	final ConvertOrderAdapter adapter;
	ImageView icon;
	TextView name;
	TextView sn;
	TextView status;
}
