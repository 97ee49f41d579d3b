package com.zalvedex.model.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalvedex.ServerTestCase;
import com.zalvedex.ac.HomeActivity;
import com.zalvedex.ac.R;
import com.zalvedex.api.UserApi;
import com.zalvedex.mtools.dao.UserCookie;
import com.zalvedex.mtools.dao.UserDao;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.form.User;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;

import java.util.HashMap;

/** A chosen community, a user kept as the login keeps one, and the me tab's entries. */
public abstract class AccountCase extends ServerTestCase {

	protected Context app;
	protected HomeActivity home;

	@Before
	public void chooseCommunity() {
		app = RuntimeEnvironment.getApplication();
		new UserCookie(app).saveCookieLocation("1", "杭州市", "1", "西湖区", "1", "翠苑一区", "1", "文三生活圈");
	}

	@After
	public void logOut() {
		UserSession.user = null;
	}

	/** Registers name (password "secret1") and keeps it as the signed-in user; answers its uid. */
	protected String logIn(String name, String phone) {
		User user = UserApi.register(name + "@example.com", phone, "secret1", name);
		user.setUser_pwd("secret1");
		new UserDao(app).insertUser(user);
		UserSession.user = user;
		return user.getUid();
	}

	/** Opens the main screen's me tab; answers its view. */
	protected View meTab() {
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		waitForHomeTab(home);
		home.findViewById(R.id.action_user).performClick();
		idle();
		return home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":5").getView();
	}

	/** Opens the me tab and clicks one of its entries; answers the screen it starts, started. */
	protected <T extends Activity> T fromMeTab(int entry, Class<T> screen) {
		meTab().findViewById(entry).performClick();
		return next(home, screen);
	}

	/** Starts the screen that from started last, checking it is the expected one. */
	protected static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** A request as the app's go: act, then name, value pairs. */
	protected static JSONObject act(String act, String... pairs) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", act);
		for (int i = 0; i < pairs.length; i += 2) {
			params.put(pairs[i], pairs[i + 1]);
		}
		return DataProvider.doPost(params);
	}

	/** Waits for a toast with the text. */
	protected static void toast(String text) {
		waitFor(() -> toasts().contains(text));
	}
}
