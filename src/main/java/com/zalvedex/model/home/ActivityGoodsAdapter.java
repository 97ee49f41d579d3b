/*
 * A BaseAdapter whose rows are ActivityViewGoodsItemView views and whose row ids are the
 * positions. Its context is set by the generated subclass when that subclass is built.
 */
package com.zalvedex.model.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvedex.vo.NewActivityItemGoodsList;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * 一个活动的商品格子，每件商品一个 ActivityViewGoodsItemView。
 */
@EBean
public class ActivityGoodsAdapter extends BaseAdapter {

	@RootContext
	Context context;

	/**
	 * The list starts empty, so the count is 0 until setItems is called.
	 */
	ArrayList<NewActivityItemGoodsList> items = new ArrayList<NewActivityItemGoodsList>();

	public void setItems(ArrayList<NewActivityItemGoodsList> items) {
		// The list passed in is kept by reference, so later changes to it show after
		// notifyDataSetChanged.
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public NewActivityItemGoodsList getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActivityViewGoodsItemView view;
		// A recycled row of the right type is rebound, while any other convertView, including
		// null, gets a new item view.
		if (convertView instanceof ActivityViewGoodsItemView) {
			view = (ActivityViewGoodsItemView) convertView;
		} else {
			view = ActivityViewGoodsItemView_.create(context);
		}
		view.bind(getItem(position));
		return view;
	}
}
