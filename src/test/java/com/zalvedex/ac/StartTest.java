/*
 * Walks the launch path under Robolectric. Without a saved community, IndexActivity starts
 * CityActivity and finishes, and the city list loads from the test server. Once a location is
 * stored in UserCookie, a second IndexActivity starts HomeActivity instead. The home tab's
 * category titles and location label are then polled until the server's data shows. Each screen is
 * built from the intent the previous one started, so the extras it passes on are kept.
 */
package com.zalvedex.ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvedex.ServerTestCase;
import com.zalvedex.mtools.dao.UserCookie;
import com.zalvedex.vo.NewArea;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** The program's start: the launcher, then the main screen's home tab filled from the server. */
public class StartTest extends ServerTestCase {

	@Test
	public void launcherAsksForTheCommunityFirstThenOpensTheHomeTabFilledFromTheServer() {
		// Nothing in this test has saved a location yet, so the launcher is expected to open the
		// city screen and finish itself.
		IndexActivity first = Robolectric.buildActivity(IndexActivity.class).setup().get();
		Intent city = shadowOf(first).getNextStartedActivity();
		assertEquals(CityActivity.class.getName(), city.getComponent().getClassName());
		assertTrue(first.isFinishing());

		CityActivity cityScreen = Robolectric.buildActivity(CityActivity.class, city).setup().get();
		final ListView cities = (ListView) cityScreen.findViewById(R.id.city_list);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// getCount includes header rows, so the list has loaded only once it holds more
				// than its headers.
				return cities.getCount() > cities.getHeaderViewsCount();
			}
		});
		StringBuilder names = new StringBuilder();
		// Items start after the headers. Each is a NewArea, and its name is appended after a space
		// to one string.
		for (int i = cities.getHeaderViewsCount(); i < cities.getCount(); i++) {
			names.append(' ').append(((NewArea) cities.getItemAtPosition(i)).getName());
		}
		System.out.println("city screen:" + names);
		// The check uses contains, so other cities and their order don't matter.
		assertTrue(names.toString().contains("杭州"));

		// What the community screen saves once one is chosen.
		new UserCookie(RuntimeEnvironment.getApplication()).saveCookieLocation("1", "杭州", "1", "西湖区", "1",
				"文鼎苑", "1", "文鼎苑周边2公里范围");
		// The same launcher, now with a saved location, goes to the home screen instead.
		IndexActivity again = Robolectric.buildActivity(IndexActivity.class).setup().get();
		Intent home = shadowOf(again).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

		// Built from the launcher's own intent, so it gets any extras the launcher set.
		final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
		final TextView foods = (TextView) activity.findViewById(R.id.index_shop_foods_title_tv);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The title stays empty until the server's reply fills it.
				return foods.getText().length() > 0;
			}
		});
		TextView supermarket = (TextView) activity.findViewById(R.id.index_shop_life_supermarket_title_tv);
		TextView location = (TextView) activity.findViewById(R.id.index_location_select_tv);
		System.out.println("home tab: " + location.getText() + " | " + foods.getText() + " | "
				+ supermarket.getText());
		assertEquals("美食外卖", foods.getText().toString());
		assertEquals("便利超市", supermarket.getText().toString());
		// The expected label is the saved community 文鼎苑 followed by 站.
		assertEquals("文鼎苑站", location.getText().toString());
	}
}
