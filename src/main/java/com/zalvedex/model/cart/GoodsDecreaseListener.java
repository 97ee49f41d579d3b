package com.zalvedex.model.cart;

import android.view.View;

import com.zalvedex.vo.NewCartGoodsItem;

/**
 * A step of the goods' count stepper: the stepper already shows the new count, which is stored
 * in the local cart (0 removes the goods).
 */
final class GoodsDecreaseListener implements View.OnClickListener {

	final CartGoodsIteView view;
	private final NewCartGoodsItem item;

	GoodsDecreaseListener(CartGoodsIteView view, NewCartGoodsItem item) {
		this.view = view;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		view.selectionListener.updateGoodsCount(item.getGoods_id(), view.countView.getNum());
	}
}
