/*
 * Backs the history list in the city header. setHistory swaps in the rows and refreshes the list,
 * getView creates or reuses a HistoryItemView and binds it to its row and position, and getItem
 * gives the tapped row back to the click listener.
 */
package com.zalvedex.model.city;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.annotations.RootContext;

/**
 * The places chosen before, one HistoryItemView each. A row holds the city, area and community
 * ids and names under the keys of UserCookie.
 */
@org.androidannotations.annotations.EBean
public class HistoryAdapter extends BaseAdapter {

	@RootContext
	Context context;

	/**
	 * Empty until setHistory is called, so the list starts with no rows.
	 */
	private ArrayList<HashMap<String, String>> history = new ArrayList<HashMap<String, String>>();

	public void setHistory(ArrayList<HashMap<String, String>> history) {
		// The caller's list is held as given, not copied.
		this.history = history;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return history.size();
	}

	@Override
	public HashMap<String, String> getItem(int position) {
		return history.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryItemView view;
		if (convertView == null) {
			view = HistoryItemView_.create(context);
		} else {
			// Recycled rows were created by this adapter, so the cast holds.
			view = (HistoryItemView) convertView;
		}
		view.bind(history.get(position), position);
		return view;
	}
}
