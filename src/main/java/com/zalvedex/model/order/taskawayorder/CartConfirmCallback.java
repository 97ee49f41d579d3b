package com.zalvedex.model.order.taskawayorder;

import android.widget.TextView;

/**
 * What a shop row of the takeaway checkout asks of the checkout screen.
 */
interface CartConfirmCallback {

	void setDeliveryAdmin(int position, String deliveryId, String shopType);

	/** The amount left to pay, recomputed. */
	float getPayAmount();

	TextView getAmountView();

	/** The delivery chosen for the shop, "-100" when none is. */
	String getDeliveryAdminId(int position);

	void setMemo(int position, String memo);

	TextView getBalanceNumView();

	/** The order's sum before the balance is taken off. */
	float getTotalAmount();
}
