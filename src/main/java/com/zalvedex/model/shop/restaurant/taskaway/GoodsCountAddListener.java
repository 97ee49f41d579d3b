/*
 * Handles a dish row's count button when the count may reach zero. At 0 the counter hides, the add
 * button shows, and the dish is deleted from the cart by its parsed goods id. Otherwise the
 * counter's number is stored through the row.
 */
package com.zalvedex.model.shop.restaurant.taskaway;

import android.view.View;
import android.widget.Button;

import com.zalvedex.mtools.dao.CartDao;
import com.zalvedex.mtools.view.AddAndSubView;
import com.zalvedex.vo.Food;

/**
 * A dish's "-": the cart holds the new count; at 0 the dish leaves the cart and the add button comes back.
 */
final class GoodsCountAddListener implements View.OnClickListener {

	final EatShopGoodsItemView view;
	private final AddAndSubView counter;
	private final Food food;
	private final Button addButton;

	GoodsCountAddListener(EatShopGoodsItemView view, AddAndSubView counter, Food food, Button addButton) {
		this.view = view;
		this.counter = counter;
		this.food = food;
		this.addButton = addButton;
	}

	@Override
	public final void onClick(View v) {
		if (counter.getNum() == 0) {
			counter.setVisibility(View.GONE);
			addButton.setVisibility(View.VISIBLE);
			new CartDao(view.context).deleteByGoodsId(Integer.parseInt(food.getGoodsId()));
		} else {
			view.addToCart(food, counter.getNum());
		}
		// Runs in both branches with the supplier id parsed as an int, so the totals follow a
		// delete as well as an update.
		view.refreshTotals(Integer.parseInt(food.getSupplierId()));
	}
}
