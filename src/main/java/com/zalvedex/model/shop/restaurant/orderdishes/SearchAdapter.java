/*
 * Lists search results. setData replaces the Food list together with the total-price and count
 * TextViews, the delivery flag and the image options, and then notifies the list. getView gives
 * each recycled or new EatShopOrderSearchItemView those values and its food.
 */
package com.zalvedex.model.shop.restaurant.orderdishes;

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
 * The dishes a search found, one EatShopOrderSearchItemView each.
 */
@EBean
public class SearchAdapter extends BaseAdapter {

	@RootContext
	Context context;

	/**
	 * Starts as an empty list, so before the first setData the list shows no rows.
	 */
	private ArrayList<Food> foods = new ArrayList<Food>();
	private TextView totalPriceText;
	private TextView countText;
	private int isDelivery;
	private DisplayImageOptions options;

	public void setData(ArrayList<Food> foods, TextView totalPriceText, TextView countText, int isDelivery,
			DisplayImageOptions options) {
		this.foods = foods;
		this.totalPriceText = totalPriceText;
		this.countText = countText;
		this.isDelivery = isDelivery;
		this.options = options;
		// Notifying here lets a list already showing this adapter redraw with new results without
		// the adapter being set again.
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
		// Reuses the recycled row when there is one; the cast assumes that rows in this list come
		// from this adapter.
		EatShopOrderSearchItemView view = convertView == null ? EatShopOrderSearchItemView_.create(context)
				: (EatShopOrderSearchItemView) convertView;
		// Rebound on every call, so a recycled row drops the values of its previous position.
		view.setTotalViews(totalPriceText, countText, isDelivery);
		view.setImageOptions(options);
		view.bindFood(getItem(position), position);
		return view;
	}
}
