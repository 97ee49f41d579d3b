/*
 * Opens the home screen, switches to the categories tab and taps the scan button in the fourth
 * pager fragment. The scanner ends cancelled at once, so codes are fed to its `handleDecode`. Each
 * code starts a list-by-code screen built through `next`. Two known codes list one good each, and
 * the unknown "123" shows the tips view with loading hidden.
 */
package com.zalvedex.model.goods.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zalvedex.ac.HomeActivity;
import com.zalvedex.ac.R;
import com.zalvedex.model.goods.GoodsTestCase;
import com.zalvedex.model.home.MipcaCaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** Goods by barcode: the categories tab's scan button opens the scanner, whose code lists its goods. */
public class BarcodeGoodsTest extends GoodsTestCase {

	@Test
	public void scannedCodeListsItsGoods() {
		logIn(0);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		waitForHomeTab(home);
		home.findViewById(R.id.action_category).performClick();
		// Idling runs the tab switch, so the pager fragment exists before it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		// FragmentPagerAdapter tags a fragment "android:switcher:<pager id>:<position>", so ":3"
		// is the fourth page.
		home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":3").getView()
				.findViewById(R.id.channel_barcode_scanning).performClick();

		// The stand-in scanner ends cancelled at once; a scan hands its code to handleDecode.
		MipcaCaptureActivity scanner = next(home, MipcaCaptureActivity.class);
		assertTrue(scanner.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
		assertEquals(Arrays.asList("奥利奥夹心饼干"), scan(scanner, "6901234567890"));
		assertEquals(Arrays.asList("东方树叶绿茶"), scan(scanner, "6902345678901"));

		// "123" matches no goods, so the list stays empty and the tips view appears once loading
		// ends.
		final GoodListByCodeActivity unknown = scanned(scanner, "123");
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return unknown.findViewById(R.id.tips).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(View.GONE, unknown.findViewById(R.id.loading).getVisibility());
	}

	private static List<String> scan(MipcaCaptureActivity scanner, String code) {
		GoodListByCodeActivity list = scanned(scanner, code);
		List<String> names = rows((AdapterView<?>) list.findViewById(R.id.lv_goods), R.id.tv_name);
		// A found code keeps the tips view hidden.
		assertEquals(View.GONE, list.findViewById(R.id.tips).getVisibility());
		return names;
	}

	private static GoodListByCodeActivity scanned(MipcaCaptureActivity scanner, String code) {
		// An EAN_13 result with no raw bytes or points, a null bitmap and scale 1.
		scanner.handleDecode(new Result(code, null, null, BarcodeFormat.EAN_13), null, 1f);
		return next(scanner, GoodListByCodeActivity.class);
	}
}
