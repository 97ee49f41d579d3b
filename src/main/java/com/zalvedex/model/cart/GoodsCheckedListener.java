/*
 * Check listener for one cart goods. It passes the new check state and the goods id to the item
 * view's selection listener, which the cart screen implements.
 */
package com.zalvedex.model.cart;

import android.widget.CompoundButton;

import com.zalvedex.vo.NewCartGoodsItem;

/**
 * The goods' check box: selects or clears the goods.
 */
final class GoodsCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final CartGoodsIteView view;
	private final NewCartGoodsItem item;

	GoodsCheckedListener(CartGoodsIteView view, NewCartGoodsItem item) {
		this.view = view;
		this.item = item;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		view.selectionListener.selectGoods(item.getGoods_id(), isChecked);
	}
}
