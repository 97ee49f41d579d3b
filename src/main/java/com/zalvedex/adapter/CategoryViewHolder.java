/*
 * Caches a row's image and name views for CategoryAdapter's row reuse.
 */
package com.zalvedex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CategoryViewHolder {

	ImageView image;
	TextView name;
}
