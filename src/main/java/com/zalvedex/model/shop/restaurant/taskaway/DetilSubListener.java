/*
 * Handles a goods row's minus button. The counter's number goes into the count label, and then
 * either the goods is deleted from the cart by its id or its new count is stored.
 */
package com.zalvedex.model.shop.restaurant.taskaway;

import android.view.View;
import android.widget.TextView;

import com.zalvedex.mtools.dao.CartDao;
import com.zalvedex.mtools.view.AddAndSubView;
import com.zalvedex.vo.Good;

/**
 * A goods row's "-": shows the new count and puts it in the cart; at 0 the goods leaves the cart.
 */
final class DetilSubListener implements View.OnClickListener {

	final EatShopDetilItemView view;
	private final TextView numView;
	private final AddAndSubView counter;
	private final Good good;

	DetilSubListener(EatShopDetilItemView view, TextView numView, AddAndSubView counter, Good good) {
		this.view = view;
		this.numView = numView;
		this.counter = counter;
		this.good = good;
	}

	@Override
	public final void onClick(View v) {
		numView.setText("x" + counter.getNum());
		// At 0 the row is deleted through CartDao by the goods' int id, and refreshSummaryFor runs
		// for its int store id. Otherwise addToCartFor stores the count, so 3 keeps three in the
		// cart.
		if (counter.getNum() == 0) {
			new CartDao(view.context).deleteByGoodsId(good.getId());
			EatShopDetilItemView.refreshSummaryFor(view, good.getStore_id());
		} else {
			EatShopDetilItemView.addToCartFor(view, good, counter.getNum());
		}
	}
}
