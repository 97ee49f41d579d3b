/*
 * Caches a row's image and name views for CommunityAdapter's row reuse.
 */
package com.zalvedex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CommunityViewHolder {

	ImageView image;
	TextView name;
}
