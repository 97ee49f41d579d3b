/*
 * Holds the title and subtitle views of a second-level category row, cached in the row's tag by
 * SubCategoryAdapter.
 */
package com.zalvedex.home;

import android.widget.TextView;

final class SubCategoryHolder {
	final SubCategoryAdapter adapter;

	private SubCategoryHolder(SubCategoryAdapter subCategoryAdapter) {
		this.adapter = subCategoryAdapter;
	}

	SubCategoryHolder(SubCategoryAdapter subCategoryAdapter, byte b) {
		this(subCategoryAdapter);
	}

	TextView titleView;
	TextView subtitleView;
	
}
