/*
 * Feeds the list of picked dishes. Each row is a reused or new cart item view that gets the shared
 * total views, the delivery flag, its dish and the change listener. The setters only store what
 * they are given, and only setFoods asks the list to redraw.
 */
package com.zalvedex.model.shop.restaurant.taskaway;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvedex.vo.Food;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The dishes picked in the cart, one EatShopCartGoodsItemView each.
 */
@EBean
public class CartGoodsAdapter extends BaseAdapter {

	@RootContext
	Context context;

	private ArrayList<Food> foods = new ArrayList<Food>();
	private TextView totalPriceView;
	private TextView totalNumView;
	private int isDelivery;
	private CartChangeListener listener;

	/**
	 * Stored only. Rows pick these up the next time getView runs, so call this before the list is
	 * first drawn or before setFoods.
	 */
	public void setSummaryViews(TextView totalPriceView, TextView totalNumView, int isDelivery) {
		this.totalPriceView = totalPriceView;
		this.totalNumView = totalNumView;
		this.isDelivery = isDelivery;
	}

	public void setFoods(ArrayList<Food> foods) {
		this.foods = foods;
		notifyDataSetChanged();
	}

	public void setListener(CartChangeListener listener) {
		this.listener = listener;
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
		// A recycled row is cast back rather than created. Every setter below runs again because
		// the row may have shown another dish.
		EatShopCartGoodsItemView view = convertView == null ? EatShopCartGoodsItemView_.create(context)
				: (EatShopCartGoodsItemView) convertView;
		view.setSummaryViews(totalPriceView, totalNumView, isDelivery);
		view.bind(getItem(position));
		view.setChangeListener(listener);
		return view;
	}
}
