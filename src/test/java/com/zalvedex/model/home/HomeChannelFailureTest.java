/*
 * Shows that the home tab keeps its loading state while the API address refuses connections, and
 * fills once it points at the test server. A closed port is found by binding port 0 and closing
 * it, and the "zalvedex.api.url" system property is set to it before the activity is built.
 * pullDown drives the pull-to-refresh view with raw touch events. The header label tells whether a
 * refresh is running, and waitFor polls until it returns to idle.
 */
package com.zalvedex.model.home;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zalvedex.ServerTestCase;
import com.zalvedex.ac.HomeActivity;
import com.zalvedex.ac.R;
import com.zalvedex.mtools.dao.UserCookie;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.concurrent.Callable;

/** The home tab without a server: it keeps its loading state, and a pull once the server answers fills it. */
public class HomeChannelFailureTest extends ServerTestCase {

	@Test
	public void homeTabKeepsLoadingWithoutServerAndAPullFillsItLater() throws Exception {
		// A saved location comes first, so the home tab has a community to ask about.
		new UserCookie(RuntimeEnvironment.getApplication()).saveCookieLocation("1", "杭州", "1", "西湖区", "1",
				"文鼎苑", "1", "文鼎苑周边2公里范围");
		// Binding port 0 yields a free port, and closing it leaves a URL that refuses connections
		// at once instead of timing out.
		ServerSocket socket = new ServerSocket(0);
		String closed = "http://127.0.0.1:" + socket.getLocalPort() + "/mmapi/index.php";
		socket.close();
		System.setProperty("zalvedex.api.url", closed);

		HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
		View home = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0")
				.getView();
		final View pull = home.findViewById(R.id.pullToRefreshView);
		final TextView pullHint = (TextView) pull.findViewById(R.id.xlistview_header_hint_textview);
		final String idle = activity.getString(R.string.pull_to_refresh_pull_label);
		View loading = home.findViewById(R.id.loading);
		View banner = home.findViewById(R.id.channel_ads);
		final TextView foods = (TextView) home.findViewById(R.id.index_shop_foods_title_tv);

		// A pull while the server is still away fails too: the header closes, the tab still loads.
		pullDown(pull);
		// The header shows the refreshing label as soon as the finger lifts, before the request
		// fails. It returns to the idle label once the request has failed.
		assertEquals(activity.getString(R.string.pull_to_refresh_refreshing_label), pullHint.getText().toString());
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return idle.equals(pullHint.getText().toString());
			}
		});
		// After the failure the loading view stays shown and the banner and food title stay empty,
		// so a failed request does not fall back to a blank loaded state.
		assertEquals(View.VISIBLE, loading.getVisibility());
		assertEquals(View.GONE, banner.getVisibility());
		assertEquals("", foods.getText().toString());

		// The property is read again on the next request, so the same activity now reaches the
		// test server.
		System.setProperty("zalvedex.api.url", server.getApiUrl());
		pullDown(pull);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return foods.getText().length() > 0;
			}
		});
		assertEquals("美食外卖", foods.getText().toString());
		assertEquals(View.GONE, loading.getVisibility());
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(idle, pullHint.getText().toString());
	}

	/** A finger pulling the view down well past its refresh header's height, then letting go. */
	private static void pullDown(View view) {
		long now = SystemClock.uptimeMillis();
		float[] path = { 100, 150, 600 };
		for (int i = 0; i < path.length; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, i == 0 ? MotionEvent.ACTION_DOWN
					: MotionEvent.ACTION_MOVE, 100, path[i], 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 600, 0));
	}
}
