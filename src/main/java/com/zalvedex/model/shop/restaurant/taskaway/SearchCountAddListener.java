package com.zalvedex.model.shop.restaurant.taskaway;

import android.view.View;

import com.zalvedex.mtools.dao.CartDao;
import com.zalvedex.mtools.view.AddAndSubView;
import com.zalvedex.vo.Food;

/**
 * A found dish's "-": the cart holds the new count; at 0 the dish leaves the cart and the add button comes back.
 */
final class SearchCountAddListener implements View.OnClickListener {

	final EatShopSearchItemView view;
	private final AddAndSubView counter;
	private final Food food;

	SearchCountAddListener(EatShopSearchItemView view, Food food, AddAndSubView counter) {
		this.view = view;
		this.counter = counter;
		this.food = food;
	}

	@Override
	public final void onClick(View v) {
		if (counter.getNum() == 0) {
			counter.setVisibility(View.GONE);
			view.searchAddButton.setVisibility(View.VISIBLE);
			new CartDao(view.context).deleteByGoodsId(Integer.parseInt(food.getGoodsId()));
		} else {
			view.addToCart(food, counter.getNum());
		}
		view.refreshTotals(Integer.parseInt(food.getSupplierId()));
	}
}
