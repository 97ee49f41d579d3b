package com.zalvedex.home;

import android.os.Handler;
import android.os.Looper;

import com.zalvedex.api.UserApi;
import com.zalvedex.mtools.dao.UserDao;
import com.zalvedex.utils.PrefsUtils;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.form.User;

/**
 * 自动登录
 */
final class AutoLoginTask implements Runnable {
    final DailyFavorableView page;

    AutoLoginTask(DailyFavorableView page) {
        this.page = page;
    }

    @Override
    public final void run() {
        // Gives this worker thread a message queue. loop() at the end runs the queued messages
        // until the looper quits, so nothing placed after it would run before that.
        Looper.prepare();
        // Goods are fetched only while the list is still empty.
        if (this.page.goodForms.size() <= 0) {
            this.page.loadGoods();
        }
        // A stored-credential login is tried only when nobody is signed in, an address is saved,
        // and both name and password are non-null.
        if ((UserSession.user == null) && (new PrefsUtils(this.page.context).getDefaultDeliveryAddressId() != -1)) {
            UserDao userDao = new UserDao(this.page.context);
            User user = userDao.getUser();
            if ((user != null) && (user.getUser_name() != null) && (user.getUser_pwd() != null)) {
                UserSession.user = UserApi.login(user.getUser_name(), user.getUser_pwd());
            }
        }
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                Looper.myLooper().quit();
            }
        });
        Looper.loop();
    }
}
