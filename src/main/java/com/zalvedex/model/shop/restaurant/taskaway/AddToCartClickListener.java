package com.zalvedex.model.shop.restaurant.taskaway;

import android.view.View;
import android.widget.Button;

import com.zalvedex.mtools.view.AddAndSubView;
import com.zalvedex.vo.Food;

/**
 * A dish's add button: puts one in the cart and shows the count buttons in its place.
 */
final class AddToCartClickListener implements View.OnClickListener {

	final EatShopGoodsItemView view;
	private final Food food;
	private final AddAndSubView counter;
	private final Button addButton;

	AddToCartClickListener(EatShopGoodsItemView view, Food food, AddAndSubView counter, Button addButton) {
		this.view = view;
		this.food = food;
		this.counter = counter;
		this.addButton = addButton;
	}

	@Override
	public final void onClick(View v) {
		addButton.setVisibility(View.GONE);
		counter.setVisibility(View.VISIBLE);
		counter.setNum(1);
		view.addToCart(food, 1);
		view.refreshTotals(Integer.parseInt(food.getSupplierId()));
	}
}
