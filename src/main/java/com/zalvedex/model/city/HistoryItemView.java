/*
 * List row that shows one saved location as a single line of text.
 */
package com.zalvedex.model.city;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;

import java.util.HashMap;

import org.androidannotations.annotations.ViewById;

@org.androidannotations.annotations.EViewGroup(R.layout.city_history_item)
public class HistoryItemView extends LinearLayout {

	@ViewById
	TextView locateText;

	public HistoryItemView(Context context) {
		super(context);
	}

	/**
	 * For example, city_name A, area_name B and community_name C give A>B>C; a missing key is
	 * concatenated as the text null.
	 */
	public void bind(HashMap<String, String> locations, int position) {
		locateText.setText(locations.get("city_name") + ">"
				+ locations.get("area_name") + ">"
				+ locations.get("community_name"));
	}
}
