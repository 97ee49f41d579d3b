/*
 * Feeds the near-people zone grid. setZone stores the owner and the post list and asks the grid to
 * redraw, and getView binds one NearPeopleZoneItemView per row with the owner and, from row 1 on,
 * one post.
 */
package com.zalvedex.model.find.home.nearpeople.zone;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvedex.vo.FindPersionZoneItem;
import com.zalvedex.vo.FindPersionZoneItemContent;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import java.util.ArrayList;

/** The zone's grid: row 0 is the owner's profile, the rows after it are the posts. */
@EBean
public class NearPeopleZoneAdapter extends BaseAdapter {

	@RootContext
	Context context;

	FindPersionZoneItem owner;
	ArrayList<FindPersionZoneItemContent> posts = new ArrayList<FindPersionZoneItemContent>();

	/**
	 * Keeps the list it is given, not a copy, so posts the caller adds to it later show after the
	 * next notifyDataSetChanged.
	 */
	void setZone(FindPersionZoneItem owner, ArrayList<FindPersionZoneItemContent> posts) {
		this.owner = owner;
		this.posts = posts;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// With no owner the grid is empty; otherwise it has one row more than there are posts,
		// e.g. 3 posts give 4 rows.
		return owner == null ? 0 : posts.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position == 0 ? owner : posts.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row view when the grid offers one, and builds a new one otherwise.
		NearPeopleZoneItemView itemView = convertView == null ? NearPeopleZoneItemView_.build(context)
				: (NearPeopleZoneItemView) convertView;
		// Row 0 gets a null post together with the owner; row n gets post n-1.
		itemView.bind(position == 0 ? null : posts.get(position - 1), owner, position);
		return itemView;
	}
}
