package com.zalvedex.model.shop.restaurant.orderdishes;

/**
 * The big dish rows: a changed count updates the categories' counts.
 */
final class BigGoodsChangeListener extends CartChangeListener {

	BigGoodsChangeListener(EatShopOrderFragment fragment) {
		super(fragment);
	}
}
