/*
 * Fetches one page of the current user's orders through getScoreOrders and posts it to the
 * activity's handler as code 4097. The page goes in arg1 and tab number 0 in arg2, which
 * ConvertHandler checks before accepting.
 */
package com.zalvedex.ac.convert;

import android.os.Message;

import com.zalvedex.api.ScoreOrderApi;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Order;

import java.util.ArrayList;

final class FetchOrdersRunnable implements Runnable {

	FetchOrdersRunnable(ConvertActivity activity, int pageIndex) {
        this.activity = activity;
        page = pageIndex;
	}

	final ConvertActivity activity;
    private final int page;

	@Override
	public final void run() {
        ArrayList<Order> orders = ScoreOrderApi.getScoreOrders(UserSession.user.getUid(), page);
        Message message = new Message();
        message.obj = orders;
        message.what = 4097;
        message.arg1 = page;
        message.arg2 = 0;
        activity.handler.sendMessage(message);
	}
}
