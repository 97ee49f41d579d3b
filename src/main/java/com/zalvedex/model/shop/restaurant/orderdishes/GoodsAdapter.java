/*
 * Feeds the dish list. setData supplies the Food list and the total-price and count TextViews,
 * setViewMode the row style and image options, and setListener the cart callback. getView hands
 * all of these to each recycled or newly created EatShopOrderGoodsItemView, using whatever the
 * fields hold when the row is asked for, so the setters should run before the adapter is set on a
 * list.
 */
package com.zalvedex.model.shop.restaurant.orderdishes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zalvedex.model.shop.restaurant.taskaway.CartChangeListener;
import com.zalvedex.vo.Food;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * A restaurant's dishes for dining in, one EatShopOrderGoodsItemView each, big or small.
 */
@EBean
public class GoodsAdapter extends BaseAdapter {

	@RootContext
	Context context;

	private ArrayList<Food> foods = new ArrayList<Food>();
	private TextView totalPriceText;
	private TextView countText;
	private int isDelivery;
	private CartChangeListener listener;
	private EatShopOrderFragment.ViewMode mode;
	private DisplayImageOptions options;

	/**
	 * Does not call notifyDataSetChanged, so a list already showing this adapter redraws only when
	 * it is notified or the adapter is set on it again.
	 */
	public void setData(ArrayList<Food> foods, TextView totalPriceText, TextView countText, int isDelivery,
			int isEntrance) {
		this.foods = foods;
		this.totalPriceText = totalPriceText;
		this.countText = countText;
		this.isDelivery = isDelivery;
	}

	public void setViewMode(EatShopOrderFragment.ViewMode mode, DisplayImageOptions options) {
		this.mode = mode;
		this.options = options;
	}

	public void setListener(CartChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows instead of throwing.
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
		// Reuses the recycled row when the list offers one; the cast holds only while this list
		// gets its rows from this adapter.
		EatShopOrderGoodsItemView view = convertView == null ? EatShopOrderGoodsItemView_.create(context)
				: (EatShopOrderGoodsItemView) convertView;
		// Every bind runs on each getView, so a recycled row takes this position's totals views,
		// style, food and listener instead of keeping those of its last position.
		view.setTotalViews(totalPriceText, countText, isDelivery, position);
		view.bindListStyle(foods, mode, options);
		view.bindFood(getItem(position), position);
		view.setCartChangeListener(listener);
		return view;
	}
}
