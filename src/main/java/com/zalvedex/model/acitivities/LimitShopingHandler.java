package com.zalvedex.model.acitivities;

import android.os.Handler;
import android.os.Message;

/**
 * Counts the flash sale down a second per tick; when the time is up the sale is over and its goods
 * can no longer be bought.
 */
final class LimitShopingHandler extends Handler {

	static final int TICK = 1;

	final LimitShopingFragment fragment;

	LimitShopingHandler(LimitShopingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what != TICK || fragment.getActivity() == null || fragment.days == null) {
			return;
		}
		long left = fragment.days * 86400L + fragment.hours * 3600L + fragment.minutes * 60L + fragment.seconds;
		if (left <= 0) {
			return;
		}
		fragment.startCountdown(left - 1);
		if (left == 1) {
			fragment.limitTimeView.setText("活动已结束");
			fragment.limitService.setData(fragment.goods, "0", fragment.limitService.extra);
		}
	}
}
