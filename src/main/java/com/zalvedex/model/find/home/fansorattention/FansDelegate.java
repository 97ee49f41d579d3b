/*
 * Adapter for the fans grid, one FindForFansItemView per fan. Unlike the followed users' adapter,
 * it gives its rows no listener. A row's follow state changes in the row and its item, not in this
 * list.
 */
package com.zalvedex.model.find.home.fansorattention;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvedex.vo.FindMyFansItem;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The adapter of the fans grid: one FindForFansItemView per fan.
 */
@EBean
public class FansDelegate extends BaseAdapter {

	@RootContext
	Context context;

	/**
	 * Replaced, not copied, by setItems, so the grid shows whatever list the caller keeps
	 * changing.
	 */
	private ArrayList<FindMyFansItem> items = new ArrayList<FindMyFansItem>();

	public void setItems(ArrayList<FindMyFansItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public FindMyFansItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FindForFansItemView view;
		// Rows are created once and then rebound on reuse; a non-null convertView is assumed to be
		// a fans row.
		if (convertView == null) {
			view = FindForFansItemView_.create(context);
		} else {
			view = (FindForFansItemView) convertView;
		}
		view.bind(items.get(position));
		return view;
	}
}
