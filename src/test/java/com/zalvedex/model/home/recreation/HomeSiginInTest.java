/*
 * Exercises the daily check-in page against the test server. A user registered through the API
 * sees their points and check-in count, checks in once for 5 points, and a second check-in that
 * day is refused by the server. A guest is sent to login. The logged-in user lives in the static
 * UserSession.user, so logOut clears it after each test. Every check reads the server's users and
 * sign_ins tables as well as the screen.
 */
package com.zalvedex.model.home.recreation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalvedex.ServerTestCase;
import com.zalvedex.ac.R;
import com.zalvedex.api.UserApi;
import com.zalvedex.model.user.login.LoginActivity;
import com.zalvedex.mtools.dao.UserDao;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.form.User;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** The daily check-in page: points and check-in state from the server, checking in once a day. */
public class HomeSiginInTest extends ServerTestCase {

	@After
	public void logOut() {
		// UserSession.user is static and outlives the test, so without this a later guest test
		// would start logged in.
		UserSession.user = null;
	}

	@Test
	public void loggedInUserSeesPointsAndGoodsAndChecksInForTheDaysPoints() {
		String uid = logIn();
		HomeSiginInActivity activity = Robolectric.buildActivity(HomeSiginInActivity.class).setup().get();
		final TextView points = (TextView) activity.findViewById(R.id.home_recreation_sigin_in_user_point_tv);
		final Button check = (Button) activity.findViewById(R.id.home_recreation_sigin_in_check_bt);
		TextView checkNum = (TextView) activity.findViewById(R.id.home_recreation_sigin_in_check_num_tv);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return points.getText().length() > 0;
			}
		});
		// A new account starts with 0 points and 0 check-ins, and the check button is enabled.
		assertEquals("0", points.getText().toString());
		assertEquals("0", checkNum.getText().toString());
		assertEquals("签到", check.getText().toString());
		assertTrue(check.isEnabled());
		// The first three of the server's four points goods.
		for (int id : new int[] { R.id.home_recreation_sigin_in_frist_point_goods_ll,
				R.id.home_recreation_sigin_in_two_point_goods_ll, R.id.home_recreation_sigin_in_three_point_goods_ll }) {
			assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
		}

		// The check-in gives 5 points: the screen shows 5 and 1 and disables the button, and the
		// server holds a score of 5 and one sign_ins row.
		check.performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !check.isEnabled();
			}
		});
		assertTrue(toasts().contains("签到成功，获得5积分"));
		assertEquals("5", points.getText().toString());
		assertEquals("1", checkNum.getText().toString());
		assertEquals("已签到", check.getText().toString());
		assertEquals("5", server.getStore().find("users", "uid", uid).get("score").getAsString());
		assertEquals(1, server.getStore().where("sign_ins", "uid", uid).size());
	}

	@Test
	public void secondCheckInTheSameDayIsRefusedAndAddsNoPoints() {
		String uid = logIn();
		// Two screens loaded before today's check-in: both offer the check button.
		HomeSiginInActivity first = Robolectric.buildActivity(HomeSiginInActivity.class).setup().get();
		HomeSiginInActivity second = Robolectric.buildActivity(HomeSiginInActivity.class).setup().get();
		final Button firstCheck = (Button) first.findViewById(R.id.home_recreation_sigin_in_check_bt);
		final Button secondCheck = (Button) second.findViewById(R.id.home_recreation_sigin_in_check_bt);
		final TextView secondPoints = (TextView) second.findViewById(R.id.home_recreation_sigin_in_user_point_tv);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return secondPoints.getText().length() > 0;
			}
		});
		firstCheck.performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !firstCheck.isEnabled();
			}
		});
		assertTrue(secondCheck.isEnabled());

		secondCheck.performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return toasts().contains("今天已经签到过了，明天再来吧");
			}
		});
		// The refused second check-in leaves the score at 5 and adds no sign_ins row.
		assertEquals("5", server.getStore().find("users", "uid", uid).get("score").getAsString());
		assertEquals(1, server.getStore().where("sign_ins", "uid", uid).size());
	}

	@Test
	public void guestIsSentToLoginAndCannotCheckIn() {
		// Opening the page as a guest starts LoginActivity at once and shows a toast.
		HomeSiginInActivity activity = Robolectric.buildActivity(HomeSiginInActivity.class).setup().get();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return toasts().contains("请先登录");
			}
		});

		// Tapping check as a guest shows a different toast and opens login again without any
		// request, so no sign_ins row exists.
		activity.findViewById(R.id.home_recreation_sigin_in_check_bt).performClick();
		assertTrue(toasts().contains("您还没有登陆."));
		assertEquals(LoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(0, server.getStore().all("sign_ins").size());
	}

	/** Registers an account through the app's api and saves it as the login screen does. */
	private static String logIn() {
		// Registers against the test server so the uid exists in its users table, which the
		// assertions look up.
		User user = UserApi.register("qian@example.com", "13800000005", "pw", "xiaoqian");
		new UserDao(RuntimeEnvironment.getApplication()).insertUser(user);
		return user.getUid();
	}
}
