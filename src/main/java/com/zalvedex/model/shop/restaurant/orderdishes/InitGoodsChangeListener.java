package com.zalvedex.model.shop.restaurant.orderdishes;

/**
 * The first load dish rows: a changed count updates the categories' counts.
 */
final class InitGoodsChangeListener extends CartChangeListener {

	InitGoodsChangeListener(EatShopOrderFragment fragment) {
		super(fragment);
	}
}
