/*
 * Fetches one page of merchants for the session user's uid from the mall API. It posts the result
 * as message 5, with the page number in arg1 for NoticeHandler's next-page check. A session user
 * must exist, because its uid is read directly.
 */
package com.zalvedex.activity;

import android.os.Message;

import com.zalvedex.api.MallApi;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Merchant;

import java.util.ArrayList;

final class NoticeLoadTask implements Runnable {
    private final int page;
    final NoticeActivity activity;

    NoticeLoadTask(final NoticeActivity activity, final int loadPage) {
        this.activity = activity;
        page = loadPage;
    }

    @Override
    public final void run() {
        ArrayList<Merchant> location = MallApi.getMerchants(UserSession.user.getUid(), page);
        Message msg = new Message();
        msg.obj = location;
        msg.what = 5;
        msg.arg1 = page;
        activity.handler.sendMessage(msg);
    }
}
