package com.zalvedex.model.city;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvedex.vo.NewCommunity;

import java.util.ArrayList;

import org.androidannotations.annotations.RootContext;

/**
 * The communities of an area, grouped by their first letter (index): the adapter of the letter
 * list, and the position of each letter's first community.
 */
@org.androidannotations.annotations.EBean
public class CommunityPresenter extends BaseAdapter {

	@RootContext
	Context context;

	private ArrayList<NewCommunity> communities = new ArrayList<NewCommunity>();

	/** The list must be sorted by index, as the server sends it. */
	public void setCommunities(ArrayList<NewCommunity> communities) {
		this.communities = communities;
		notifyDataSetChanged();
	}

	/** The position of the first community under the letter, or -1 when there is none. */
	public int getPosition(String letter) {
		for (int i = 0; i < communities.size(); i++) {
			if (letter.equalsIgnoreCase(communities.get(i).getIndex())) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getCount() {
		return communities.size();
	}

	@Override
	public NewCommunity getItem(int position) {
		return communities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommunityItemView view;
		if (convertView == null) {
			view = CommunityItemView_.create(context);
		} else {
			view = (CommunityItemView) convertView;
		}
		NewCommunity community = communities.get(position);
		// The letter heads the first community of each group.
		boolean showLetter = position == 0
				|| !community.getIndex().equalsIgnoreCase(communities.get(position - 1).getIndex());
		view.bind(community, position, showLetter);
		return view;
	}
}
