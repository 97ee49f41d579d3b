/*
 * Feeds the search result list. Each row, new or reused, gets the shared total views, the delivery
 * flag and the image options, then its dish and position. setData replaces all of these at once
 * and asks the list to redraw.
 */
package com.zalvedex.model.shop.restaurant.taskaway;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zalvedex.vo.Food;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The dishes a search found, one EatShopSearchItemView each.
 */
@EBean
public class GoodsListAdapter extends BaseAdapter {

	@RootContext
	Context context;

	private ArrayList<Food> foods = new ArrayList<Food>();
	private TextView totalPriceView;
	private TextView totalNumView;
	private int isDelivery;
	private DisplayImageOptions options;

	/**
	 * Called by KeywordSearchCallback for each reply whose keyword still matches the search box.
	 * The caller's list is kept as is.
	 */
	public void setData(ArrayList<Food> foods, TextView totalPriceView, TextView totalNumView, int isDelivery,
			DisplayImageOptions options) {
		this.foods = foods;
		this.totalPriceView = totalPriceView;
		this.totalNumView = totalNumView;
		this.isDelivery = isDelivery;
		this.options = options;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return foods.size();
	}

	@Override
	public Food getItem(int position) {
		return foods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// bindOptions runs before bindItem on every row, reused or new.
		EatShopSearchItemView view = convertView == null ? EatShopSearchItemView_.create(context)
				: (EatShopSearchItemView) convertView;
		view.setViews(totalPriceView, totalNumView, isDelivery);
		view.bindOptions(options);
		view.bindItem(getItem(position), position);
		return view;
	}
}
