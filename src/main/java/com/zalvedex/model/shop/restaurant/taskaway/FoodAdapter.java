/*
 * Feeds the dish list. Every row, new or reused, gets the shared total views and delivery flag,
 * then the whole dish list with the row style and image options, then its own dish and position,
 * then the cart change listener. None of the setters redraw; LocateCallback sets the adapter on
 * the list after calling them.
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
 * A restaurant's dishes, one EatShopGoodsItemView each, big or small.
 */
@EBean
public class FoodAdapter extends BaseAdapter {

	@RootContext
	Context context;

	private ArrayList<Food> foods = new ArrayList<Food>();
	private TextView totalPriceView;
	private TextView totalNumView;
	private int isDelivery;
	private CartChangeListener listener;
	private EatShopFragment.ListMode mode;
	private DisplayImageOptions options;

	/**
	 * Stores the caller's list itself. The total views and the flag are handed to each row in
	 * getView.
	 */
	public void setData(ArrayList<Food> foods, TextView totalPriceView, TextView totalNumView, int isDelivery) {
		this.foods = foods;
		this.totalPriceView = totalPriceView;
		this.totalNumView = totalNumView;
		this.isDelivery = isDelivery;
	}

	public void setListener(CartChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * mode and options go to bindFoods on every row, so a change shows on the next redraw.
	 */
	public void setMode(EatShopFragment.ListMode mode, DisplayImageOptions options) {
		this.mode = mode;
		this.options = options;
	}

	@Override
	public int getCount() {
		// A null list from setData counts as empty, so the list draws no rows.
		return foods == null ? 0 : foods.size();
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
		EatShopGoodsItemView view = convertView == null ? EatShopGoodsItemView_.newInstance(context)
				: (EatShopGoodsItemView) convertView;
		view.setViews(totalPriceView, totalNumView, isDelivery);
		view.bindFoods(foods, mode, options);
		view.bindItem(getItem(position), position);
		view.setCartChangeListener(listener);
		return view;
	}
}
