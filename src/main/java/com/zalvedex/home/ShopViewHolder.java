/*
 * Keeps one favourite-shops row's views, stored as the row tag so FavoriteShopsAdapter can rebind
 * a recycled row without new lookups.
 */
package com.zalvedex.home;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class ShopViewHolder {
	ImageView icon;
	TextView title;
	TextView subtitle;
	Button deleteButton;
	Button deleteConfirmButton;
	final FavoriteShopsAdapter adapter;

	ShopViewHolder(FavoriteShopsAdapter adapter) {
		this.adapter = adapter;
	}
}
