/*
 * Feeds the users who praised one entry to a grid of small user rows. setUsers replaces the list
 * by reference and notifies the grid at once, so no separate refresh call is needed.
 */
package com.zalvedex.model.find.home.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvedex.vo.FindLinkUser;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The avatars of the users who praised a feed entry.
 */
@EBean
public class FindHomePraiseUsersAdapter extends BaseAdapter {

	@RootContext
	Context context;

	ArrayList<FindLinkUser> users = new ArrayList<FindLinkUser>();

	public void setUsers(ArrayList<FindLinkUser> users) {
		this.users = users;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public FindLinkUser getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is kept only when it is a FindHomePraiseUsersItemView. bind then fills it
		// with this position's user, replacing the earlier one.
		FindHomePraiseUsersItemView view = convertView instanceof FindHomePraiseUsersItemView
				? (FindHomePraiseUsersItemView) convertView : FindHomePraiseUsersItemView_.build(context);
		view.bind(getItem(position));
		return view;
	}
}
