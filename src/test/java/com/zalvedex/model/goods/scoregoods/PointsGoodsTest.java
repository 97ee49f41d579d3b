/*
 * Exercises exchanging points goods opened from the home screen's points-mall tab. Each test logs
 * in with a starting balance, opens the second goods of that tab and presses exchange. It then
 * checks the toast and the balance the server's store holds for that user. The count is checked
 * both on the device and by the server: the device handles an empty count and a count above the
 * limit, and the server handles the balance and what was already exchanged.
 */
package com.zalvedex.model.goods.scoregoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvedex.ac.HomeActivity;
import com.zalvedex.ac.R;
import com.zalvedex.model.goods.GoodsTestCase;
import com.zalvedex.vo.form.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** Points goods: opened from the points-mall tab, exchanged for the user's points. */
public class PointsGoodsTest extends GoodsTestCase {

	@Test
	public void exchangeFromThePointsTabLowersTheBalance() {
		User user = logIn(2000);
		ScoreGoodsDetailActivity detail = openFromPointsTab(1);
		assertEquals("保温杯", text(detail, R.id.tv_title));
		assertEquals("800积分", text(detail, R.id.tv_score));

		// Plus raises the count to 2, costing 2 × 800 = 1600 points, so 2000 − 1600 leaves 400 on
		// the server.
		detail.findViewById(R.id.add).performClick();
		assertEquals("2", text(detail, R.id.et_count));
		exchange(detail, "兑换成功");
		assertEquals(400, score(user));

		// The most is reached: a third one is refused by the server.
		detail.findViewById(R.id.sub).performClick();
		exchange(detail, "每人最多兑换2件");
		assertEquals(400, score(user));
	}

	@Test
	public void exchangeIsRefusedForShortPointsAndTooManyOrNoCount() {
		User user = logIn(500);
		ScoreGoodsDetailActivity detail = openFromPointsTab(1);
		// With 500 points, one goods at 800 is refused by the server and nothing is deducted.
		exchange(detail, "积分不足");
		assertEquals(500, score(user));

		((EditText) detail.findViewById(R.id.et_count)).setText("3");
		detail.findViewById(R.id.bt_translation).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString().contains("最多可兑换2件"));

		((EditText) detail.findViewById(R.id.et_count)).setText("");
		detail.findViewById(R.id.bt_translation).performClick();
		assertEquals("请输入有效的数量", lastToast());
		assertEquals(500, score(user));
	}

	/**
	 * Waits for the home tab, switches to the points page and idles the looper. It then finds the
	 * fragment under the "android:switcher:<pager id>:2" tag that FragmentPagerAdapter gives to
	 * position 2.
	 */
	private ScoreGoodsDetailActivity openFromPointsTab(int row) {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		waitForHomeTab(home);
		home.findViewById(R.id.action_score).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Fragment tab = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":2");
		final AdapterView<?> list = (AdapterView<?>) tab.getView().findViewById(R.id.lv_goods);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Waits for more than two rows so that the row index passed in exists. The detail
				// is returned only once its title is loaded, because the exchange needs the goods
				// data.
				return list.getAdapter() != null && list.getAdapter().getCount() > 2;
			}
		});
		list.performItemClick(null, row, row);
		final ScoreGoodsDetailActivity detail = next(home, ScoreGoodsDetailActivity.class);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text(detail, R.id.tv_title).length() > 0;
			}
		});
		return detail;
	}

	/**
	 * Presses exchange and polls until the given toast is the latest one, since the answer comes
	 * from the server.
	 */
	private static void exchange(ScoreGoodsDetailActivity detail, final String toast) {
		detail.findViewById(R.id.bt_translation).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return toast.equals(lastToast());
			}
		});
	}

	private int score(User user) {
		// Reads the balance from the server's users table, not from the app, so it shows what the
		// server actually deducted.
		return server.getStore().find("users", "uid", user.getUid()).get("score").getAsInt();
	}
}
