package com.zalvedex.model.order.originorder;

import android.widget.TextView;

/**
 * What a shop row of the checkout asks of the checkout screen: the amounts and their views, and
 * the delivery and memo chosen for the shop at a position.
 */
interface CartConfirmCallback {

	void setDeliveryAdmin(int position, String adminId, String adminName);

	/** The amount left to pay, recomputed. */
	float getTotalAmount();

	TextView getAmountView();

	/** The delivery chosen for the shop, "-100" when none is. */
	String getDeliveryAdminId(int position);

	void setMemo(int position, String memo);

	TextView getBalanceView();

	/** The order's sum before the balance is taken off. */
	float getOrderAmount();
}
