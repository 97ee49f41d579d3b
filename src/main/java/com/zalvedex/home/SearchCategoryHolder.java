/*
 * Holds the icon, title and subtitle views of one first-level category row so
 * SearchCategoryAdapter can reuse them from the row's tag.
 */
package com.zalvedex.home;

import android.widget.ImageView;
import android.widget.TextView;

final class SearchCategoryHolder {
	final SearchCategoryAdapter adapter;

	private SearchCategoryHolder(SearchCategoryAdapter searchCategoryAdapter) {
		this.adapter = searchCategoryAdapter;
	}

	SearchCategoryHolder(SearchCategoryAdapter searchCategoryAdapter, byte b) {
		this(searchCategoryAdapter);
	}

	ImageView iconView;
	TextView titleView;
	TextView subtitleView;
	
}
