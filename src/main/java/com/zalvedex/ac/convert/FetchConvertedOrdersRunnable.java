/*
 * Fetches one page of the current user's orders through getScoreOrdersType1 and posts it to the
 * activity's handler as code 4097. The page goes in arg1 and tab number 2 in arg2; ConvertHandler
 * uses both to discard stale pages.
 */
package com.zalvedex.ac.convert;

import android.os.Message;

import com.zalvedex.api.ScoreOrderApi;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Order;

import java.util.ArrayList;

final class FetchConvertedOrdersRunnable implements Runnable {
    final ConvertActivity activity;
    private final int page;

    FetchConvertedOrdersRunnable(ConvertActivity activity, int pageIndex) {
        this.activity = activity;
        page = pageIndex;
    }

    @Override
    public final void run() {
        ArrayList<Order> orders = ScoreOrderApi.getScoreOrdersType1(UserSession.user.getUid(), page);
        Message message = new Message();
        message.obj = orders;
        message.what = 4097;
        message.arg1 = page;
        message.arg2 = 2;
        activity.handler.sendMessage(message);
    }
}
