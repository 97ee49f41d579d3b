/*
 * Adapts the fragment's list of people to grid cells; the list is held by reference, so people
 * added to it show once notifyDataSetChanged is called.
 */
package com.zalvedex.model.find.home.nearpeople;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvedex.vo.FindNearpeopleItem;

import java.util.ArrayList;

/**
 * The grid of the people nearby: one FindHomeNearPeopleItemView per person of the fragment's list;
 * tapping one opens that person's zone.
 */
final class NearPeopleAdapter extends BaseAdapter {

	final Context context;
	final ArrayList<FindNearpeopleItem> people;

	NearPeopleAdapter(Context context, ArrayList<FindNearpeopleItem> people) {
		this.context = context;
		this.people = people;
	}

	@Override
	public int getCount() {
		return people.size();
	}

	@Override
	public FindNearpeopleItem getItem(int position) {
		return people.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FindHomeNearPeopleItemView view;
		// A recycled cell is rebound instead of rebuilt; the cast holds because this adapter only
		// hands out FindHomeNearPeopleItemView cells.
		if (convertView == null) {
			view = FindHomeNearPeopleItemView_.create(context);
		} else {
			view = (FindHomeNearPeopleItemView) convertView;
		}
		view.bind(people.get(position));
		// Replaced on each bind, so a recycled cell opens the person it now shows.
		view.setOnClickListener(new PersonClickListener(people.get(position)));
		return view;
	}
}
