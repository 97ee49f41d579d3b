package com.zalvedex.model.shop.restaurant.taskaway;

import android.view.View;

import com.zalvedex.mtools.dao.CartDao;
import com.zalvedex.vo.Food;

/**
 * A picked dish's count buttons: the cart holds the new count (at 0 the dish leaves it), and the
 * totals follow.
 */
final class DecreaseListener implements View.OnClickListener {

	final EatShopCartGoodsItemView view;
	private final Food food;

	DecreaseListener(EatShopCartGoodsItemView view, Food food) {
		this.view = view;
		this.food = food;
	}

	@Override
	public final void onClick(View v) {
		int num = view.addAndSubView.getNum();
		view.numView.setText("x" + num);
		if (num == 0) {
			new CartDao(view.context).deleteByGoodsId(Integer.parseInt(food.getGoodsId()));
		} else {
			view.addToCart(food, num);
		}
		EatShopCartGoodsItemView.refreshSummaryFor(view, Integer.parseInt(food.getStore_id()));
	}
}
