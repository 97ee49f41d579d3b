package com.zalvedex.model.goods;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zalvedex.ServerTestCase;
import com.zalvedex.api.UserApi;
import com.zalvedex.mtools.dao.UserCookie;
import com.zalvedex.mtools.dao.UserDao;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.form.User;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The goods tests: a community is chosen (湖滨花园, served by 邻家便利店), no one is signed in. */
public abstract class GoodsTestCase extends ServerTestCase {

	@Before
	public void chooseCommunity() {
		UserSession.user = null;
		new UserCookie(RuntimeEnvironment.getApplication()).saveCookieLocation("1", "杭州市", "2", "上城区", "3",
				"湖滨花园", "2", "湖滨生活圈");
		new UserCookie(RuntimeEnvironment.getApplication()).restoreLocation();
	}

	/** Registers and signs in a user with score points; returns the user. */
	protected User logIn(int score) {
		User user = UserApi.register("goods@example.com", "13800000021", "pw", "xiaogoods");
		new UserDao(RuntimeEnvironment.getApplication()).insertUser(user);
		UserSession.user = user;
		server.getStore().find("users", "uid", user.getUid()).addProperty("score", score);
		return user;
	}

	/** Starts the activity that from started last, after checking its class. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("not started: " + type.getSimpleName() + ", but " + intent);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
