/*
 * Serves a replaceable list of feedback items as rows. setItems swaps the whole list and redraws,
 * and getView reuses a recycled row or builds one before binding the item at that position. Ids
 * are simply the positions.
 */
package com.zalvedex.model.setting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvedex.vo.FeedBackItem;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The user's feedback entries, one FeedBackItemView each: the recent ones under the feedback form
 * and the whole list.
 */
@EBean
public class FeedBackHelper extends BaseAdapter {

	/**
	 * Set by the generated subclass before use; getView needs it to build new rows.
	 */
	@RootContext
	Context context;

	/**
	 * Starts empty, so getCount is 0 until setItems runs, and setItems keeps the passed list
	 * itself rather than a copy.
	 */
	ArrayList<FeedBackItem> items = new ArrayList<FeedBackItem>();

	public void setItems(ArrayList<FeedBackItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public FeedBackItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FeedBackItemView view = (FeedBackItemView) convertView;
		if (view == null) {
			view = FeedBackItemView_.build(context);
		}
		view.bind(getItem(position));
		return view;
	}
}
