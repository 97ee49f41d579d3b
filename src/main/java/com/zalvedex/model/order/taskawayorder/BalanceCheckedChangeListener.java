package com.zalvedex.model.order.taskawayorder;

import android.widget.CompoundButton;

import com.zalvedex.utils.DateUtils;

/**
 * The balance box: checked, the balance pays up to the order's sum; unchecked, nothing of it is
 * used and the whole sum is left to pay.
 */
final class BalanceCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final TaskAwayCartConfirmFragment fragment;

	BalanceCheckedChangeListener(TaskAwayCartConfirmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (fragment.orderConfirm == null) {
			return;
		}
		float total = fragment.totalAmount;
		float balance = Float.valueOf(fragment.orderConfirm.getUser_amount());
		if (!isChecked) {
			fragment.balanceText = "0.00";
			fragment.payAmount = total;
		} else if (balance > total) {
			fragment.balanceText = DateUtils.formatAmount(total);
			fragment.payAmount = 0;
		} else {
			fragment.balanceText = DateUtils.formatAmount(balance);
			fragment.payAmount = total - balance;
		}
		fragment.amountView.setText(DateUtils.formatPrice(fragment.payAmount));
	}
}
