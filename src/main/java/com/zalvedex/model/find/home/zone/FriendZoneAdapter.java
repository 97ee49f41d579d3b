package com.zalvedex.model.find.home.zone;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvedex.vo.FindPersionZoneItemContent;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The posts of a friend's zone. The friend-zone reply holds posts only, no profile, so there is no
 * profile row: row n is bound as FindForFriendItemView's post row n + 1.
 */
@EBean
public class FriendZoneAdapter extends BaseAdapter {

	@RootContext
	Context context;

	ArrayList<FindPersionZoneItemContent> posts = new ArrayList<FindPersionZoneItemContent>();

	public void addItems(List<FindPersionZoneItemContent> items) {
		if (items != null) {
			posts.addAll(items);
		}
	}

	@Override
	public int getCount() {
		return posts.size();
	}

	@Override
	public FindPersionZoneItemContent getItem(int position) {
		return posts.get(position);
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
		itemView.bind(getItem(position), null, position + 1);
		return itemView;
	}
}
