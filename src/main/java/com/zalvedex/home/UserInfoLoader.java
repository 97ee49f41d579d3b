/*
 * Runs on the thread that PersonalPage.refresh starts: it fetches the session user's detail,
 * stores it in page.user and sends message 0. A null detail shows the logged-out layout.
 * UserSession.user must still be set when it runs.
 */
package com.zalvedex.home;

import com.zalvedex.api.UserApi;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.UserDetail;

final class UserInfoLoader implements Runnable {
    final PersonalPage page;

    UserInfoLoader(PersonalPage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        UserDetail userDetail = UserApi.getUserDetail(UserSession.user.getUid());
        this.page.user = userDetail;
        this.page.handler.sendEmptyMessage(0);
    }
}
