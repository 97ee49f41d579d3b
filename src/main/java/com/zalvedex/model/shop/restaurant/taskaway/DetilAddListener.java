/*
 * Handles a goods row's plus button. It reads the counter's current number and writes it as "x"
 * followed by the number into the row's count label. It then hands the same number, with the
 * goods, to the row's static addToCartFor; a count of 2, for example, shows "x2".
 */
package com.zalvedex.model.shop.restaurant.taskaway;

import android.view.View;
import android.widget.TextView;

import com.zalvedex.mtools.view.AddAndSubView;
import com.zalvedex.vo.Good;

/**
 * A goods row's "+": shows the new count and puts it in the cart.
 */
final class DetilAddListener implements View.OnClickListener {

	final EatShopDetilItemView view;
	private final TextView numView;
	private final AddAndSubView counter;
	private final Good good;

	DetilAddListener(EatShopDetilItemView view, TextView numView, AddAndSubView counter, Good good) {
		this.view = view;
		this.numView = numView;
		this.counter = counter;
		this.good = good;
	}

	@Override
	public final void onClick(View v) {
		numView.setText("x" + counter.getNum());
		EatShopDetilItemView.addToCartFor(view, good, counter.getNum());
	}
}
