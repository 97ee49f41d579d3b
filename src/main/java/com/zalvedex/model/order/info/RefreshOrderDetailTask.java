package com.zalvedex.model.order.info;

/**
 * Loads the order again and shows it, as LoadOrderDetailTask does.
 */
final class RefreshOrderDetailTask extends LoadOrderDetailTask {

	RefreshOrderDetailTask(OrderDetailtFragment fragment) {
		super(fragment);
	}
}
