/*
 * Lists the Food items given through setFoods, one EatShopOrderCartGoodsItemView per row, reusing
 * recycled rows. In each getView call the row gets the shared total-price and count TextViews, the
 * delivery flag, its position, the food and the change listener. For that reason setPriceViews and
 * setListener should be called before the list is drawn.
 */
package com.zalvedex.model.shop.restaurant.orderdishes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvedex.model.shop.restaurant.taskaway.CartChangeListener;
import com.zalvedex.vo.Food;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The dishes picked for the table, one EatShopOrderCartGoodsItemView each.
 */
@EBean
public class CartAdapter extends BaseAdapter {

	@RootContext
	Context context;

	/**
	 * Starts empty, so getCount is 0 before setFoods. setFoods keeps the list it is given rather
	 * than a copy.
	 */
	private ArrayList<Food> foods = new ArrayList<Food>();
	private TextView totalPriceText;
	private TextView countText;
	private int isDelivery;
	private CartChangeListener listener;

	public void setPriceViews(TextView totalPriceText, TextView countText, int isDelivery, int isEntrance) {
		this.totalPriceText = totalPriceText;
		this.countText = countText;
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
		// A recycled row is cast back to the item view, so the list must hold only rows made by
		// this adapter.
		EatShopOrderCartGoodsItemView view = convertView == null ? EatShopOrderCartGoodsItemView_.create(context)
				: (EatShopOrderCartGoodsItemView) convertView;
		view.bindTotalViews(totalPriceText, countText, isDelivery, position);
		view.showFood(getItem(position));
		view.setListener(listener);
		return view;
	}
}
