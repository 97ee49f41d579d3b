/*
 * Drives the city selection screen through Robolectric against the stub server from
 * ServerTestCase, whose data supplies every city, area and community name asserted here. Each test
 * builds a CityActivity and waits on the main looper until a list shows the expected rows. It then
 * taps rows by their text and checks UserCookie, the static UserSession fields and the next
 * started activity. All tests but one call logIn first, since a screen with no stored user offers
 * the login chooser after a second.
 */
package com.zalvedex.ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvedex.ServerTestCase;
import com.zalvedex.api.UserApi;
import com.zalvedex.model.user.login.LoginActivity;
import com.zalvedex.model.user.login.UserSwithcActivity;
import com.zalvedex.mtools.dao.UserCookie;
import com.zalvedex.mtools.dao.UserDao;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.form.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import server.StubServer;

/** The city screen: choosing the city, area and community, on first start, from home and by search. */
public class CityActivityTest extends ServerTestCase {

	/**
	 * Walks the first-start path twice. The first pass checks that the back button is hidden, that
	 * the title follows the city and then the area, and what is saved. The second pass shows a new
	 * choice replacing the saved location while the history grows to two entries in the order they
	 * were chosen.
	 */
	@Test
	public void firstStartSavesTheChosenCommunityAndGoesHome() {
		logIn();
		final CityActivity first = Robolectric.buildActivity(CityActivity.class).setup().get();
		assertEquals(View.GONE, first.findViewById(R.id.left_button).getVisibility());
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shown(first, R.id.city_list, R.id.name).equals(Arrays.asList("杭州市", "南京市", "宁波市", "苏州市"));
			}
		});
		tap(first, R.id.city_list, R.id.name, "杭州市");
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shown(first, R.id.city_list, R.id.name).equals(
						Arrays.asList("西湖区", "上城区", "拱墅区", "滨江区"));
			}
		});
		// After a city tap, the same list shows that city's areas and the title switches to the
		// city name.
		assertEquals("杭州市", ((TextView) first.findViewById(R.id.title_name)).getText().toString());
		tap(first, R.id.city_list, R.id.name, "西湖区");
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shown(first, R.id.liset_alv, R.id.name).equals(Arrays.asList("翠苑一区", "文鼎苑"));
			}
		});
		assertEquals("西湖区", ((TextView) first.findViewById(R.id.title_name)).getText().toString());
		tap(first, R.id.liset_alv, R.id.name, "文鼎苑");
		HashMap<String, String> saved = new UserCookie(first).getCookieLocation();
		assertEquals("1", saved.get("city_id"));
		assertEquals("西湖区", saved.get("area_name"));
		assertEquals("2", saved.get("community_id"));
		// The quan values are never tapped; choosing 文鼎苑 still yields quan_name 文三生活圈 and
		// UserSession.quanId "1".
		assertEquals("文三生活圈", saved.get("quan_name"));
		assertEquals("文鼎苑", UserSession.community.getName());
		assertEquals("1", UserSession.quanId);
		Intent home = shadowOf(first).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		// Masking with FLAG_ACTIVITY_CLEAR_TASK checks that flag alone, whatever other flags the
		// home intent carries.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
		assertTrue(first.isFinishing());

		CityActivity second = Robolectric.buildActivity(CityActivity.class).setup().get();
		tapThrough(second, "南京市", "建邺区", "奥体新城");
		UserCookie cookie = new UserCookie(second);
		assertEquals("奥体新城", cookie.getCookieLocation().get("community_name"));
		assertEquals("8", cookie.getCookieLocation().get("area_id"));
		assertEquals(2, cookie.getHistoryList().size());
		assertEquals("文鼎苑", cookie.getHistoryList().get(0).get("community_name"));
		assertEquals("奥体新城", cookie.getHistoryList().get(1).get("community_name"));
		assertEquals(16, UserSession.community.getId());
		assertEquals("8", UserSession.quanId);
		assertEquals(HomeActivity.class.getName(),
				shadowOf(second).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Stops the server so the first city load fails, restarts it on the same port and checks that
	 * refresh retries the load. It then repeats the outage at the community level, where liset_alv
	 * stays hidden until a refresh succeeds.
	 */
	@Test
	public void failedLoadsShowTheRetryStateAndRefreshLoadsAgain() throws Exception {
		logIn();
		// The port is kept so the restarted server answers at the address already put in the
		// system properties.
		int port = server.getPort();
		server.stop();
		final CityActivity activity = Robolectric.buildActivity(CityActivity.class).setup().get();
		waitFor(retryShown(activity));
		assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
		server = StubServer.start(port);
		activity.findViewById(R.id.fresh).performClick();
		// tap waits for 南京市 to appear, so it also proves that the refresh reloaded the cities.
		tap(activity, R.id.city_list, R.id.name, "南京市");
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shown(activity, R.id.city_list, R.id.name).contains("玄武区");
			}
		});

		server.stop();
		tap(activity, R.id.city_list, R.id.name, "玄武区");
		waitFor(retryShown(activity));
		assertEquals(View.GONE, activity.findViewById(R.id.liset_alv).getVisibility());
		server = StubServer.start(port);
		activity.findViewById(R.id.fresh).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shown(activity, R.id.liset_alv, R.id.name).equals(Arrays.asList("北京东路小区", "丹凤街小区"));
			}
		});
		assertEquals(View.VISIBLE, activity.findViewById(R.id.liset_alv).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.tips).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.fresh).getVisibility());
	}

	/**
	 * Back from the communities shows the areas, and back from the areas shows the cities. Only
	 * back on the cities finishes the screen, and it starts nothing.
	 */
	@Test
	public void backKeyGoesUpOneLevelAndClosesTheScreenFromTheCities() {
		logIn();
		final CityActivity activity = Robolectric.buildActivity(CityActivity.class).setup().get();
		tap(activity, R.id.city_list, R.id.name, "杭州市");
		tap(activity, R.id.city_list, R.id.name, "上城区");
		waitForView(activity, R.id.liset_alv);
		// One ACTION_DOWN event serves all three presses; no ACTION_UP is ever sent.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.dispatchKeyEvent(back);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shown(activity, R.id.city_list, R.id.name).contains("上城区");
			}
		});
		activity.dispatchKeyEvent(back);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shown(activity, R.id.city_list, R.id.name).contains("杭州市");
			}
		});
		assertFalse(activity.isFinishing());
		activity.dispatchKeyEvent(back);
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	/**
	 * Two first-start choices build a history of two entries. A screen opened from home with inapp
	 * "1" shows the back button and lists that history, oldest first, as city>area>community rows.
	 * Tapping a row saves it like a fresh choice.
	 */
	@Test
	public void fromHomeTheHistoryIsListedAndAChosenRowIsSavedAndGoesHome() {
		logIn();
		tapThrough(Robolectric.buildActivity(CityActivity.class).setup().get(), "杭州市", "西湖区", "文鼎苑");
		tapThrough(Robolectric.buildActivity(CityActivity.class).setup().get(), "南京市", "鼓楼区", "颐和路小区");

		Intent fromHome = new Intent(RuntimeEnvironment.getApplication(), CityActivity.class).putExtra("inapp", "1");
		CityActivity activity = Robolectric.buildActivity(CityActivity.class, fromHome).setup().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.left_button).getVisibility());
		assertEquals(Arrays.asList("杭州市>西湖区>文鼎苑", "南京市>鼓楼区>颐和路小区"),
				shown(activity, R.id.insideScrollingListView, R.id.history_locate_tv));
		tap(activity, R.id.insideScrollingListView, R.id.history_locate_tv, "杭州市>西湖区>文鼎苑");

		HashMap<String, String> saved = new UserCookie(activity).getCookieLocation();
		assertEquals("文鼎苑", saved.get("community_name"));
		assertEquals("1", saved.get("quan_id"));
		assertEquals(2, UserSession.community.getId());
		assertEquals("1", UserSession.quanId);
		// A community chosen again moves to the end of the history instead of standing in it twice.
		List<HashMap<String, String>> history = new UserCookie(activity).getHistoryList();
		assertEquals(2, history.size());
		assertEquals("颐和路小区", history.get(0).get("community_name"));
		assertEquals("文鼎苑", history.get(1).get("community_name"));
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
		assertTrue(activity.isFinishing());
	}

	/**
	 * The keyword 鼓楼 lists two communities as city>area>community rows. Tapping one saves its
	 * city, area and community ids and its quan, adds the first history entry and goes home.
	 */
	@Test
	public void searchListsTheMatchingCommunitiesAndTheChosenOneIsSaved() {
		logIn();
		final CityActivity activity = Robolectric.buildActivity(CityActivity.class).setup().get();
		activity.findViewById(R.id.right_button).performClick();
		search(activity, "鼓楼");
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shown(activity, R.id.listView_search, R.id.name).equals(
						Arrays.asList("南京市>鼓楼区>湖南路小区", "南京市>鼓楼区>颐和路小区"));
			}
		});
		assertEquals(View.GONE, activity.findViewById(R.id.search_result_faile_tv).getVisibility());
		tap(activity, R.id.listView_search, R.id.name, "南京市>鼓楼区>颐和路小区");

		HashMap<String, String> saved = new UserCookie(activity).getCookieLocation();
		assertEquals("2", saved.get("city_id"));
		assertEquals("6", saved.get("area_id"));
		assertEquals("11", saved.get("community_id"));
		assertEquals("湖南路生活圈", saved.get("quan_name"));
		assertEquals("6", UserSession.quanId);
		assertEquals(1, new UserCookie(activity).getHistoryList().size());
		assertEquals(HomeActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	/**
	 * An empty keyword and an unmatched one both end with the nothing-found text shown, the search
	 * spinner gone and no rows. The matching keyword nanjing, searched in between, lists eight
	 * rows and hides the text.
	 */
	@Test
	public void emptyOrUnmatchedKeywordShowsNothingFoundAndAGoodOneHidesItAgain() {
		logIn();
		final CityActivity activity = Robolectric.buildActivity(CityActivity.class).setup().get();
		activity.findViewById(R.id.right_button).performClick();
		final View nothingFound = waitForView(activity, R.id.search_result_faile_tv);
		Callable<Boolean> nothingShown = new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// All three conditions must hold at once, so a spinner still running or rows left
				// from the previous search keep the wait going.
				return nothingFound.getVisibility() == View.VISIBLE
						&& activity.findViewById(R.id.search_loading).getVisibility() == View.GONE
						&& shown(activity, R.id.listView_search, R.id.name).isEmpty();
			}
		};

		search(activity, "");
		waitFor(nothingShown);
		search(activity, "nanjing");
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shown(activity, R.id.listView_search, R.id.name).size() == 8;
			}
		});
		assertEquals(View.GONE, nothingFound.getVisibility());
		search(activity, "北极");
		waitFor(nothingShown);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	/**
	 * With no logged-in user nothing starts at once. After a second of looper time,
	 * UserSwithcActivity is started for a result with request code 50000. Pressing back on the
	 * chooser returns UserSession.resultCanceled, and that result finishes the city screen.
	 */
	@Test
	public void firstStartWithoutAUserOffersTheChooserAndCancellingItClosesTheCityScreen() {
		CityActivity activity = Robolectric.buildActivity(CityActivity.class).setup().get();
		assertNull(shadowOf(activity).getNextStartedActivity());
		// idleFor advances the looper clock by one second and runs the tasks posted with a delay
		// up to then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		IntentForResult offered = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(UserSwithcActivity.class.getName(), offered.intent.getComponent().getClassName());
		assertEquals(50000, offered.requestCode);

		UserSwithcActivity chooser = Robolectric.buildActivity(UserSwithcActivity.class, offered.intent).setup().get();
		chooser.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(chooser.isFinishing());
		assertEquals(UserSession.resultCanceled, shadowOf(chooser).getResultCode());
		assertFalse(activity.isFinishing());
		// Robolectric does not route results between activities, so the chooser's result code is
		// handed back here.
		shadowOf(activity).receiveResult(offered.intent, shadowOf(chooser).getResultCode(), null);
		assertTrue(activity.isFinishing());
	}

	/**
	 * A logged-in user gets no chooser, and a screen opened after the users are cleared gets it.
	 * Once that chooser is answered by a login, the next screen gets none.
	 */
	@Test
	public void chooserIsNotOfferedToALoggedInUserNorOnceAnswered() {
		logIn();
		assertNull(shadowOf(openedASecondAgo()).getNextStartedActivity());

		// UserSession.user set by logIn is left in place and only the stored users are cleared;
		// that alone brings the chooser back.
		new UserDao(RuntimeEnvironment.getApplication()).clearUsers();
		CityActivity loggedOut = openedASecondAgo();
		Intent offered = shadowOf(loggedOut).getNextStartedActivity();
		assertEquals(UserSwithcActivity.class.getName(), offered.getComponent().getClassName());
		UserSwithcActivity chooser = Robolectric.buildActivity(UserSwithcActivity.class, offered).setup().get();
		chooser.findViewById(R.id.user_login_bt).performClick();
		Intent login = shadowOf(chooser).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// The login screen answers RESULT_OK once the user has logged in.
		shadowOf(chooser).receiveResult(login, Activity.RESULT_OK, null);
		assertTrue(chooser.isFinishing());

		assertNull(shadowOf(openedASecondAgo()).getNextStartedActivity());
	}

	/**
	 * Registers a user through UserApi, stores it with UserDao and sets UserSession.user, so the
	 * screen finds a user both in storage and in memory.
	 */
	private static void logIn() {
		User user = UserApi.register("chen@example.com", "13800000009", "secret", "xiaochen");
		new UserDao(RuntimeEnvironment.getApplication()).insertUser(user);
		UserSession.user = user;
	}

	private static Callable<Boolean> retryShown(final Activity activity) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return activity.findViewById(R.id.tips).getVisibility() == View.VISIBLE
						&& activity.findViewById(R.id.fresh).getVisibility() == View.VISIBLE;
			}
		};
	}

	/** A first-start city screen, a second after it opened (when it may offer the login chooser). */
	private static CityActivity openedASecondAgo() {
		CityActivity activity = Robolectric.buildActivity(CityActivity.class).setup().get();
		// Runs the main-looper tasks due within one second, so any chooser offer has started
		// before the caller checks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return activity;
	}

	/** From the city list: taps the city, then its area, then the community. */
	private static void tapThrough(Activity activity, String city, String area, String community) {
		tap(activity, R.id.city_list, R.id.name, city);
		tap(activity, R.id.city_list, R.id.name, area);
		// The area is tapped in city_list, where the areas replace the cities, and the community
		// is tapped in liset_alv.
		tap(activity, R.id.liset_alv, R.id.name, community);
	}

	private static void search(Activity activity, String keyword) {
		EditText input = (EditText) waitForView(activity, R.id.search_input);
		input.setText(keyword);
		// Sending IME_ACTION_SEARCH triggers the search as the keyboard's search key would.
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	private static View waitForView(final Activity activity, final int id) {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return activity.findViewById(id) != null;
			}
		});
		return activity.findViewById(id);
	}

	/** Waits until the list shows a row with the text, then taps that row. */
	private static void tap(final Activity activity, final int listId, final int textId, final String text) {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shown(activity, listId, textId).contains(text);
			}
		});
		ListView list = (ListView) activity.findViewById(listId);
		// indexOf counts rows without headers, so the header count is added back; with one header,
		// the third text is at adapter position 3.
		int position = list.getHeaderViewsCount() + shown(activity, listId, textId).indexOf(text);
		// performItemClick calls the list's item click listener with a freshly built row, its
		// position and its item id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position,
				list.getItemIdAtPosition(position));
	}

	/** The text of each row the list shows (its headers left out). */
	private static List<String> shown(Activity activity, int listId, int textId) {
		List<String> texts = new ArrayList<String>();
		ListView list = (ListView) activity.findViewById(listId);
		// Returning an empty list while the list or its adapter is not there yet lets the waits
		// poll before the screen is built.
		if (list == null || list.getAdapter() == null) {
			return texts;
		}
		// getCount includes headers and footers, so the loop spans only the data rows; with one
		// header, four rows and no footer it reads positions 1 to 4.
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			texts.add(((TextView) row.findViewById(textId)).getText().toString());
		}
		return texts;
	}
}
