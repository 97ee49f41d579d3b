package com.zalvedex.model.shop.restaurant.taskaway;

/**
 * Told when the dishes picked in the cart have changed.
 */
public interface CartChangeListener {

	void onCartChanged();
}
