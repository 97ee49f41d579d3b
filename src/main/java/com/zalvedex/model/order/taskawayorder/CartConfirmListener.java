package com.zalvedex.model.order.taskawayorder;

/**
 * Hands a shop row the checkout screen it belongs to.
 */
final class CartConfirmListener {

	final CartConfirmCallback callback;

	CartConfirmListener(CartConfirmCallback callback) {
		this.callback = callback;
	}

	/** The order's sum before the balance. */
	float getValue() {
		return callback.getTotalAmount();
	}
}
