/*
 * Fixes OrderActionTask's action to "order_cancel", passing the fragment, dialog and order number
 * through unchanged.
 */
package com.zalvedex.model.order.info;

import android.app.ProgressDialog;

/**
 * Cancels the order.
 */
final class CancelOrderTask extends OrderActionTask {

	CancelOrderTask(OrderDetailtFragment fragment, ProgressDialog dialog, String orderNo) {
		super(fragment, dialog, "order_cancel", orderNo);
	}
}
