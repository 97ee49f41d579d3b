package com.zalvedex.model.city;

import android.content.Context;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.mtools.view.InsideScrollingListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.annotations.ViewById;

/**
 * Header of the city list: the community found by location and the places chosen before.
 */
@org.androidannotations.annotations.EViewGroup(R.layout.item_cake_city)
public class CityViewHistoryAndGpsLocateGroupView extends LinearLayout {

	@ViewById
	TextView locateView;

	@ViewById
	InsideScrollingListView historyList;

	@org.androidannotations.annotations.Bean
	HistoryAdapter adapter;

	public CityViewHistoryAndGpsLocateGroupView(Context context) {
		super(context);
	}

	/**
	 * Lists the history rows (as UserCookie.getHistoryList gives them); a tap hands the row's
	 * position to the listener, and adapter.getItem(position) is the row.
	 */
	public void showHistory(ArrayList<HashMap<String, String>> history, OnItemClickListener listener) {
		adapter.setHistory(history);
		historyList.setAdapter(adapter);
		historyList.setOnItemClickListener(listener);
	}

	public void showLocation(String text) {
		locateView.setText(text);
	}
}
