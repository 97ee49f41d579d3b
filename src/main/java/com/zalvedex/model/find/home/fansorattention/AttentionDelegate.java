/*
 * Adapter for the followed users' grid, and the listener its rows report to. Each
 * FindForAttentionItemView is bound with this adapter as its listener. When a row reports that its
 * user is no longer followed, onAttentionCancelled removes that item and refreshes the grid.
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
 * The adapter of the followed users' grid: one FindForAttentionItemView per user. A user no longer
 * followed leaves the grid.
 */
@EBean
public class AttentionDelegate extends BaseAdapter implements AttentionItemListener {

	@RootContext
	Context context;

	/**
	 * Holds the caller's list itself, so a removal in onAttentionCancelled also shrinks the list
	 * the fragment passed to setItems.
	 */
	private ArrayList<FindMyFansItem> items = new ArrayList<FindMyFansItem>();

	public void setItems(ArrayList<FindMyFansItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public void onAttentionCancelled(FindMyFansItem item) {
		// remove() matches by equals and returns false if the item is absent, in which case no
		// refresh is needed.
		if (items.remove(item)) {
			notifyDataSetChanged();
		}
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
		FindForAttentionItemView view;
		// A non-null convertView is cast without a check, so this grid must only receive rows
		// built here.
		if (convertView == null) {
			view = FindForAttentionItemView_.create(context);
		} else {
			view = (FindForAttentionItemView) convertView;
		}
		view.setListener(this);
		view.bind(items.get(position));
		return view;
	}
}
