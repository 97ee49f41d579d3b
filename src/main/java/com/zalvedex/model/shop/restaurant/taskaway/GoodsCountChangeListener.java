/*
 * Stores the counter's current number for the dish in the cart through the row. It then refreshes
 * the row's totals for the dish's supplier id, parsed as an int.
 */
package com.zalvedex.model.shop.restaurant.taskaway;

import android.view.View;
import android.widget.Button;

import com.zalvedex.mtools.view.AddAndSubView;
import com.zalvedex.vo.Food;

/**
 * A dish's "+": the cart holds the new count.
 */
final class GoodsCountChangeListener implements View.OnClickListener {

	final EatShopGoodsItemView view;
	private final AddAndSubView counter;
	private final Food food;

	GoodsCountChangeListener(EatShopGoodsItemView view, AddAndSubView counter, Food food, Button addButton) {
		this.view = view;
		this.counter = counter;
		this.food = food;
	}

	@Override
	public final void onClick(View v) {
		view.addToCart(food, counter.getNum());
		// Integer.parseInt throws NumberFormatException if the supplier id is not a plain integer.
		view.refreshTotals(Integer.parseInt(food.getSupplierId()));
	}
}
