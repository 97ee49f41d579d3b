package com.zalvedex.model.shop.restaurant.taskaway;

import android.view.View;
import android.widget.TextView;

import com.zalvedex.mtools.view.AddAndSubView;

/**
 * A goods row's "-": shows the new count.
 */
final class DetilSubListener implements View.OnClickListener {

	final EatShopDetilItemView view;
	private final TextView numView;
	private final AddAndSubView counter;

	DetilSubListener(EatShopDetilItemView view, TextView numView, AddAndSubView counter) {
		this.view = view;
		this.numView = numView;
		this.counter = counter;
	}

	@Override
	public final void onClick(View v) {
		numView.setText("x" + counter.getNum());
	}
}
