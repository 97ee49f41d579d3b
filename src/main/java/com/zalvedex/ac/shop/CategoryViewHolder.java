/*
 * Holds a category row's label and icon views, along with the owning adapter.
 */
package com.zalvedex.ac.shop;

import android.widget.ImageView;
import android.widget.TextView;

final class CategoryViewHolder {
	TextView label;
	ImageView icon;
	final CategoryAdapter adapter;

	private CategoryViewHolder(CategoryAdapter adapter) {
		this.adapter = adapter;
	}

	CategoryViewHolder(CategoryAdapter adapter, byte ignored) {
		this(adapter);
	}
}
