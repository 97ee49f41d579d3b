/*
 * Drives the home screen's cart tab over a local cart written straight through CartDao, and checks
 * the totals, per-shop rows, selection boxes and the goods-id sets handed to the confirm screen.
 * Each test seeds cart lines with put before building HomeActivity, then switches tabs with
 * cartTab and waits on amountBecomes, since the total is shown only after the screen's own work
 * finishes. nextOf consumes the started-activity queue, so each call sees only what later clicks
 * started. The guest test adds a server-side removal row and resumes the activity, so the
 * signed-in reload prunes the local cart.
 */
package com.zalvedex.model.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalvedex.ac.HomeActivity;
import com.zalvedex.ac.R;
import com.zalvedex.library.widget.PullToRefreshGridView;
import com.zalvedex.model.goods.GoodsTestCase;
import com.zalvedex.model.order.originorder.CartConfirmActivity;
import com.zalvedex.model.user.login.LoginActivity;
import com.zalvedex.mtools.dao.CartDao;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Cart;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.Callable;

/** The cart tab: the local cart by shop, its counts and selection, the confirm, and a guest's cart after sign-in. */
public class CartTest extends GoodsTestCase {

	/**
	 * The same local store the screen reads, so quantities changed on screen are checked here
	 * through getGoodsNum.
	 */
	private final CartDao cart = new CartDao(RuntimeEnvironment.getApplication());

	@Test
	public void cartTabChangesCountsAndSelectionAndGoesToTheConfirm() {
		// Signing in first sends submit to the confirm screen instead of the sign-in screen seen
		// in the guest test.
		logIn(0);
		// Goods 4 and 6 share shop 2 and goods 1 sits alone in shop 1, so the tab shows two shop
		// rows.
		put(4, 2, 2, 9.9f);
		put(6, 1, 2, 4.5f);
		put(1, 1, 1, 32f);
		HomeActivity home = cartTab(Robolectric.buildActivity(HomeActivity.class).setup());
		AdapterView<?> shops = shops(home);
		assertEquals(Arrays.asList("老王家常菜", "邻家便利店"), rows(shops, R.id.cart_shop_name_tv));
		// Everything starts selected: 2 × 9.90 + 1 × 4.50 + 1 × 32.00 = 56.30.
		amountBecomes(home, "￥56.30");
		// The badge counts units, 2 + 1 + 1 = 4, not lines.
		assertEquals("4", ((TextView) home.findViewById(R.id.public_cart_of_number)).getText().toString());

		// One more biscuit, and the tea stepped down to 0 leaves the cart and the confirm.
		goodsRow(shops, 1, 0).findViewById(R.id.add).performClick();
		// One more unit of goods 4 adds 9.90: 56.30 + 9.90 = 66.20.
		amountBecomes(home, "￥66.20");
		assertEquals(3, cart.getGoodsNum(4));
		goodsRow(shops, 1, 1).findViewById(R.id.sub).performClick();
		// Dropping goods 6 takes off its 4.50: 66.20 − 4.50 = 61.70.
		amountBecomes(home, "￥61.70");
		assertEquals(0, cart.getGoodsNum(6));
		home.findViewById(R.id.cart_submit_bt).performClick();
		// The set holds the goods ids of the selected lines, so goods 1 and 4 remain.
		assertEquals(new HashSet<Integer>(Arrays.asList(1, 4)), nextOf(home, CartConfirmActivity.class).getSerializableExtra("sets"));

		// Nothing selected: the confirm is refused. One shop selected: its goods go to the confirm.
		CheckBox all = (CheckBox) home.findViewById(R.id.cart_title_select_all_cb);
		// Checking then unchecking the title box clears every line, whatever was selected before.
		all.setChecked(true);
		all.setChecked(false);
		home.findViewById(R.id.cart_submit_bt).performClick();
		assertEquals("亲，请选择购物车要提交的商品！", ShadowToast.getTextOfLatestToast());
		((CheckBox) shops.getAdapter().getView(0, null, shops).findViewById(R.id.select_shop_item_all)).setChecked(true);
		assertTrue(((CheckBox) goodsRow(shops, 0, 0).findViewById(R.id.cart_goods_cb)).isChecked());
		home.findViewById(R.id.cart_submit_bt).performClick();
		Intent confirm = nextOf(home, CartConfirmActivity.class);
		assertEquals(new HashSet<Integer>(Arrays.asList(1)), confirm.getSerializableExtra("sets"));
		// The title box reselects all shops and the set returns to both goods.
		all.setChecked(true);
		home.findViewById(R.id.cart_submit_bt).performClick();
		assertEquals(new HashSet<Integer>(Arrays.asList(1, 4)), nextOf(home, CartConfirmActivity.class).getSerializableExtra("sets"));
	}

	@Test
	public void guestCartIsKeptAndLosesWhatTheUserOrderedOnceSignedIn() {
		// No logIn here, so these lines belong to a guest.
		put(4, 2, 2, 9.9f);
		put(7, 1, 2, 59f);
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = cartTab(controller);
		rows(shops(home), R.id.cart_shop_name_tv);
		// 2 × 9.90 + 1 × 59.00 = 78.80.
		amountBecomes(home, "￥78.80");
		home.findViewById(R.id.cart_submit_bt).performClick();
		// A guest's submit opens sign-in rather than the confirm.
		nextOf(home, LoginActivity.class);

		// Back from the sign-in, the milk the user has ordered since (elsewhere) leaves the local cart.
		String uid = logIn(0).getUid();
		JsonObject removal = new JsonObject();
		// The removal key joins the user id and the goods id with a colon.
		removal.addProperty("key", uid + ":7");
		server.getStore().table("cart_removals").add(removal);
		// Pausing and resuming makes the tab reload as the now signed-in user, which applies the
		// removal.
		controller.pause().resume();
		// Only goods 4 remains: 78.80 − 59.00 = 19.80, and its two units are kept.
		amountBecomes(home, "￥19.80");
		assertEquals(0, cart.getGoodsNum(7));
		assertEquals(2, cart.getGoodsNum(4));
	}

	/**
	 * Saves one line with delivery flag "1" under the current UserSession.quanId.
	 */
	private void put(int goodsId, int num, int storeId, float price) {
		Cart line = new Cart();
		line.setGoods_id(goodsId);
		line.setNum(num);
		line.setPrice(price);
		line.setStore_id(storeId);
		line.setIs_delivery("1");
		line.setQuan_id(UserSession.quanId);
		cart.saveCart(line);
	}

	/**
	 * Waits for the home tab, switches to the cart and runs posted main-looper work so the cart
	 * view is filled before the caller reads it.
	 */
	private static HomeActivity cartTab(ActivityController<HomeActivity> controller) {
		final HomeActivity home = controller.get();
		waitForHomeTab(home);
		home.findViewById(R.id.action_cart).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return home;
	}

	private static AdapterView<?> shops(HomeActivity home) {
		return ((PullToRefreshGridView) home.findViewById(R.id.cart_list_pt)).getRefreshableView();
	}

	/** The goods row at position of the shop row at shop, as the shop's grid makes it. */
	private static View goodsRow(AdapterView<?> shops, int shop, int position) {
		// Each call inflates a fresh shop row and its nested goods grid, so views from earlier
		// calls are not reused.
		GridView goods = (GridView) shops.getAdapter().getView(shop, null, shops).findViewById(R.id.goods_list_nsgv);
		return goods.getAdapter().getView(position, null, goods);
	}

	/**
	 * Polls until the total text equals amount exactly, currency sign and two decimals included.
	 */
	private static void amountBecomes(final HomeActivity home, final String amount) {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return amount.equals(((TextView) home.findViewById(R.id.cart_amount_tv)).getText().toString());
			}
		});
	}

	private static Intent nextOf(HomeActivity home, Class<?> type) {
		// Starts of other activities are dropped from the queue while searching, so a later call
		// will not see them.
		for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null;) {
			if (next.getComponent().getClassName().equals(type.getName())) {
				return next;
			}
		}
		// Reached when the queue empties without a start of the given type.
		throw new AssertionError(type.getSimpleName() + " was not started");
	}
}
