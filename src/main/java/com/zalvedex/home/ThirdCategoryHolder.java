/*
 * Holds the title and subtitle views of a third-level row so ThirdCategoryAdapter can reuse them
 * through the row's tag.
 */
package com.zalvedex.home;

import android.widget.TextView;

final class ThirdCategoryHolder {
	final ThirdCategoryAdapter adapter;

	private ThirdCategoryHolder(ThirdCategoryAdapter thirdCategoryAdapter) {
		this.adapter = thirdCategoryAdapter;
	}

	ThirdCategoryHolder(ThirdCategoryAdapter thirdCategoryAdapter, byte b) {
		this(thirdCategoryAdapter);
	}

	TextView titleView;
	TextView subtitleView;
	
}
