/*
 * Fetches one page of the current user's orders through getScoreOrdersType2 and posts it to the
 * activity's handler as code 4097. The page goes in arg1 and tab number 1 in arg2; a null result
 * is sent as a null obj, which ConvertHandler drops.
 */
package com.zalvedex.ac.convert;

import android.os.Message;

import com.zalvedex.api.ScoreOrderApi;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Order;

import java.util.ArrayList;

final class FetchPendingOrdersRunnable implements Runnable {
    final ConvertActivity activity;
    private final int page;

    FetchPendingOrdersRunnable(ConvertActivity activity, int pageIndex) {
        this.activity = activity;
        page = pageIndex;
    }

    @Override
    public final void run() {
        ArrayList<Order> orders = ScoreOrderApi.getScoreOrdersType2(UserSession.user.getUid(), page);
        Message message = new Message();
        message.obj = orders;
        message.what = 4097;
        message.arg1 = page;
        message.arg2 = 1;
        activity.handler.sendMessage(message);
    }
}
