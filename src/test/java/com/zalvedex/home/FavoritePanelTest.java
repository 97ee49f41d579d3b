/*
 * Checks that FavoritePanel keeps the goods it shows when a reload fails. One favourite is loaded
 * for a new user, the uid is then changed to one the server does not know, and a second loadGoods
 * must leave the adapter's row count as it was.
 */
package com.zalvedex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zalvedex.ServerTestCase;
import com.zalvedex.activity.CollectActivity;
import com.zalvedex.api.CollectApi;
import com.zalvedex.api.UserApi;
import com.zalvedex.utils.UserSession;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The older version's favourites: a reload that fails keeps the favourites shown. */
public class FavoritePanelTest extends ServerTestCase {

	@After
	public void logOut() {
		UserSession.user = null;
	}

	@Test
	public void aFailedReloadKeepsTheFavouriteGoodsShown() throws Exception {
		UserSession.user = UserApi.register("oldfav@example.com", "13800000025", "pw", "oldfav");
		assertTrue(CollectApi.addGoodCollect(UserSession.user.getUid(), 4));
		CollectActivity screen = Robolectric
				.buildActivity(CollectActivity.class, new Intent().putExtra("select", "goods")).setup().get();
		FavoritePanel panel = new FavoritePanel(screen);
		panel.loadGoods();
		waitFor(() -> panel.goodsList.getAdapter() != null);
		int shown = panel.goodsList.getAdapter().getCount();

		// The server no longer knows the user: the reload brings no list.
		UserSession.user.setUid("0");
		panel.loadGoods();
		long end = System.currentTimeMillis() + 10000;
		// Polls every 20 ms, for at most 10 seconds, until message 8 is queued on the panel's
		// handler; idling the main looper then handles it before the counts are compared.
		while (!panel.handler.hasMessages(8) && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(shown, panel.goodsList.getAdapter().getCount());
	}
}
