/*
 * Caches a row's image and name views for AreaAdapter's row reuse.
 */
package com.zalvedex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class AreaViewHolder {

	ImageView image;
	TextView name;
}
