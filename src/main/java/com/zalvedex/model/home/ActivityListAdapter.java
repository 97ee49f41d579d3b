package com.zalvedex.model.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvedex.vo.NewActivityItem;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * 活动列表，每个活动一个 ActivityViewItem。
 */
@EBean
public class ActivityListAdapter extends BaseAdapter {

	@RootContext
	Context context;

	ArrayList<NewActivityItem> items = new ArrayList<NewActivityItem>();

	/** Keeps the list itself, so rows added to it show after notifyDataSetChanged. */
	public void setItems(ArrayList<NewActivityItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public NewActivityItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// bind sets the visibility of every part, so a reused item shows the new activity only.
		ActivityViewItem view;
		if (convertView instanceof ActivityViewItem) {
			view = (ActivityViewItem) convertView;
		} else {
			view = ActivityViewItem_.create(context);
		}
		view.bind(getItem(position));
		return view;
	}
}
