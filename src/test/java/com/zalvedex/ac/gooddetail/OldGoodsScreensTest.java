/*
 * Tests GoodDetailActivity and GoodsBuyActivity for goods 4 against the shop data ShopTesting
 * provides. The detail screen loads asynchronously, so each test first waits for its title. It
 * then drives the quantity buttons, the review tab and add to cart, checking the CartDao rows. The
 * buy screen is built with the loaded detail: with flag 8194 its next button adds to the cart, and
 * with 8193 it opens CartConfirmActivity, whose whole window text is matched through texts.
 */
package com.zalvedex.ac.gooddetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvedex.model.shop.ShopTesting;
import com.zalvedex.activity.R;
import com.zalvedex.api.EvaluationApi;
import com.zalvedex.api.UserApi;
import com.zalvedex.mtools.dao.CartDao;
import com.zalvedex.mtools.dao.UserDao;
import com.zalvedex.model.order.originorder.CartConfirmActivity;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Cart;
import com.zalvedex.vo.Evaluation;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.Callable;

/** The older version's goods screens: the detail with its add to cart, and the buy screen. */
public class OldGoodsScreensTest extends ShopTesting {

	/** The texts shown under the view, each followed by "|". */
	private static String texts(View view) {
		// A TextView ends the recursion with its text plus "|". A group recurses into its children
		// in order, and any other view gives "". Two TextViews "a" and "b" give "a|b|", while an
		// empty TextView gives just "|", hence the "||" in the confirmation match.
		if (view instanceof TextView) {
			return ((TextView) view).getText() + "|";
		}
		StringBuilder texts = new StringBuilder();
		// With the instanceof check in the loop condition, a plain View runs zero iterations.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return texts.toString();
	}

	@After
	public void logOut() {
		// The session fields are static, so they would otherwise carry into the next test.
		UserSession.user = null;
		UserSession.quanId = null;
	}

	@Test
	public void plusOnAFreshDetailCountsOnFromOne() {
		final GoodDetailActivity detail = Robolectric
				.buildActivity(GoodDetailActivity.class, new Intent().putExtra("goodId", 4)).setup().get();
		waitFor(() -> "奥利奥夹心饼干".equals(detail.titleView.getText().toString()));
		detail.findViewById(R.id.add).performClick();
		// The count starts at 1, so one press of plus shows 2.
		assertEquals("2", detail.numberInput.getText().toString());
	}

	@Test
	public void minusOnOneKeepsOne() {
		final GoodDetailActivity detail = Robolectric
				.buildActivity(GoodDetailActivity.class, new Intent().putExtra("goodId", 4)).setup().get();
		waitFor(() -> "奥利奥夹心饼干".equals(detail.titleView.getText().toString()));
		detail.findViewById(R.id.sub).performClick();
		// Minus does not take the count below 1.
		assertEquals("1", detail.numberInput.getText().toString());
	}

	@Test
	public void minusOrPlusOnAClearedCountStartsAgainFromOne() {
		final GoodDetailActivity detail = Robolectric
				.buildActivity(GoodDetailActivity.class, new Intent().putExtra("goodId", 4)).setup().get();
		waitFor(() -> "奥利奥夹心饼干".equals(detail.titleView.getText().toString()));
		// After the input is cleared, minus and plus both set the count to 1.
		detail.numberInput.setText("");
		detail.findViewById(R.id.sub).performClick();
		assertEquals("1", detail.numberInput.getText().toString());
		detail.numberInput.setText("");
		detail.findViewById(R.id.add).performClick();
		assertEquals("1", detail.numberInput.getText().toString());
	}

	@Test
	public void detailShowsReviewsAddsToTheCartAndBuyOpensTheConfirmation() {
		// Static session values the screens read; logOut clears them.
		UserSession.quanId = "2";
		UserSession.user = UserApi.register("buy@example.com", "13800000021", "pw", "xiaobuy");
		new UserDao(RuntimeEnvironment.getApplication()).insertUser(UserSession.user);
		// The review is submitted before the screen opens, so the review tab has exactly one entry
		// to show.
		assertTrue(EvaluationApi.submitEvaluation(UserSession.user.getUid(), new Evaluation(4, "酥脆好吃", 10, 10, 10)));
		final GoodDetailActivity detail = Robolectric
				.buildActivity(GoodDetailActivity.class, new Intent().putExtra("goodId", 4)).setup().get();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "奥利奥夹心饼干".equals(detail.titleView.getText().toString());
			}
		});
		detail.findViewById(R.id.bt_evaluate).performClick();
		assertEquals(java.util.Arrays.asList("酥脆好吃"), rows(detail.commentList, R.id.tv_content));
		detail.findViewById(R.id.bt_basic).performClick();
		CartDao carts = new CartDao(RuntimeEnvironment.getApplication());
		// A count that isn't a number is refused with a toast, and no cart row is saved.
		detail.numberInput.setText("两");
		detail.findViewById(R.id.bt_add_cart).performClick();
		assertEquals("请输入有效的数量", ShadowToast.getTextOfLatestToast());
		assertEquals(0, carts.listCarts().size());

		detail.numberInput.setText("2");
		detail.findViewById(R.id.bt_add_cart).performClick();
		ArrayList<Cart> saved = carts.listCarts();
		assertEquals(1, saved.size());
		assertEquals(4, saved.get(0).getGoods_id());
		assertEquals(2, saved.get(0).getNum());
		// After the save, a dialog appears; its positive button starts city.CartActivity once the
		// looper idles.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(com.zalvedex.ac.city.CartActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		// The loaded detail object itself is passed to the buy screen.
		Intent buy = new Intent().putExtra("goodDetail", detail.detail).putExtra("flag", 8194);
		GoodsBuyActivity add = Robolectric.buildActivity(GoodsBuyActivity.class, buy).setup().get();
		((EditText) add.findViewById(R.id.et_count)).setText("3");
		add.findViewById(R.id.bt_next).performClick();
		assertEquals(1, carts.listCarts().size());
		// Adding 3 to the existing row of 2 gives one row of 5, not a second row.
		assertEquals(5, carts.listCarts().get(0).getNum());
		assertTrue(add.isFinishing());

		// Reuses the same intent with its flag replaced.
		GoodsBuyActivity now = Robolectric.buildActivity(GoodsBuyActivity.class, buy.putExtra("flag", 8193)).setup().get();
		((EditText) now.findViewById(R.id.et_count)).setText("1");
		now.findViewById(R.id.bt_next).performClick();
		Intent confirm = shadowOf(now).getNextStartedActivity();
		assertEquals(CartConfirmActivity.class.getName(), confirm.getComponent().getClassName());
		assertEquals(new HashSet<Integer>(java.util.Arrays.asList(4)), confirm.getSerializableExtra("sets"));
		assertEquals("1", confirm.getStringExtra("mode"));
		// The row that held 5 now holds 1, the number just entered on the buy screen.
		assertEquals(1, carts.listCartsByGoodsIds("4").get(0).getNum());
		// The program's confirmation shows the goods with the number bought.
		final View confirmation = Robolectric.buildActivity(CartConfirmActivity.class, confirm).setup().get().getWindow()
				.getDecorView();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The expected run is the title, an empty TextView, ￥ 9.90, ￥ 12.00 and X 1, each
				// ended by "|".
				return texts(confirmation).contains("奥利奥夹心饼干||￥ 9.90|￥ 12.00|X 1|");
			}
		});
	}
}
