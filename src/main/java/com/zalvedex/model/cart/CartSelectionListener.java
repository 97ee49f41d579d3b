package com.zalvedex.model.cart;

import java.util.HashMap;
import java.util.HashSet;

/**
 * What the cart's store and goods views ask of the cart screen: the selection state, and the
 * changes the user makes to it and to the goods counts.
 */
interface CartSelectionListener {

	void deleteGoods(String goodsId);

	void updateGoodsCount(String goodsId, int count);

	HashSet<String> getSelectedIds();

	/** The goods ids of each store, by store id. */
	HashMap<String, HashSet<String>> getStoreGoodsIds();

	void selectStore(String storeId, boolean select);

	void selectGoods(String goodsId, boolean select);
}
