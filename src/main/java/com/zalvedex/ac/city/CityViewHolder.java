/*
 * Holder that CityAdapter stores as a row's tag, so a recycled row reuses its name TextView.
 */
package com.zalvedex.ac.city;

import android.widget.TextView;

final class CityViewHolder {
	final CityAdapter adapter;
	TextView nameView;

	CityViewHolder(CityAdapter adapter) {
		this.adapter = adapter;
	}
}
