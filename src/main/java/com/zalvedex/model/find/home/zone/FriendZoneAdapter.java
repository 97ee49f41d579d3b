/*
 * Feeds a friend's zone grid. setOwner starts a zone with an empty post list, addItems appends
 * each page's posts, and getView binds one FindForFriendItemView per row.
 */
package com.zalvedex.model.find.home.zone;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvedex.vo.FindPersionZoneItem;
import com.zalvedex.vo.FindPersionZoneItemContent;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import java.util.ArrayList;
import java.util.List;

/**
 * A friend's zone: row 0 is the friend's profile, the rows after it are the posts.
 */
@EBean
public class FriendZoneAdapter extends BaseAdapter {

	@RootContext
	Context context;

	/**
	 * Owned by the adapter and only cleared or appended to, never replaced.
	 */
	ArrayList<FindPersionZoneItemContent> posts = new ArrayList<FindPersionZoneItemContent>();
	FindPersionZoneItem owner;

	/** Page 1 of the zone: its owner, and the posts start again. */
	public void setOwner(FindPersionZoneItem owner) {
		this.owner = owner;
		// Neither this method nor addItems calls notifyDataSetChanged, so the caller must call it
		// once the page's posts are added.
		posts.clear();
	}

	public void addItems(List<FindPersionZoneItemContent> items) {
		// A null list adds nothing, so a page without posts leaves the rows as they were.
		if (items != null) {
			posts.addAll(items);
		}
	}

	@Override
	public int getCount() {
		// Zero rows until an owner is set; after that, the profile row plus one row per post.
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
		FindForFriendItemView itemView;
		if (convertView == null) {
			itemView = FindForFriendItemView_.build(context);
		} else {
			itemView = (FindForFriendItemView) convertView;
		}
		// Position 0 gets a null post; row n gets post n-1.
		itemView.bind(position == 0 ? null : posts.get(position - 1), owner, position);
		return itemView;
	}
}
