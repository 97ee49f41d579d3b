package com.zalvedex.model.shop.restaurant.orderdishes;

/**
 * The small dish rows: a changed count updates the categories' counts.
 */
final class SmallGoodsChangeListener extends CartChangeListener {

	SmallGoodsChangeListener(EatShopOrderFragment fragment) {
		super(fragment);
	}
}
