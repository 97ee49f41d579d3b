/*
 * Drives the takeaway menu screen (EatShopActvity) against the test server. Each test starts the
 * screen from an intent the home screen produces, either through a promotion row or through
 * Navigator.openOutsales, then waits with waitFor for the screen's loads before asserting. Dishes
 * are added and removed through each row's add button and its plus and minus control, and the
 * results are checked in CartDao counts, the total-portions text and the per-category badges. The
 * tests also cover search, the login gate before the order confirm, an empty cart, an unknown
 * store id and the picked-dishes panel.
 */
package com.zalvedex.model.shop.restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zalvedex.ServerTestCase;
import com.zalvedex.ac.HomeActivity;
import com.zalvedex.ac.R;
import com.zalvedex.library.widget.PullToRefreshGridView;
import com.zalvedex.model.user.login.LoginActivity;
import com.zalvedex.mtools.dao.CartDao;
import com.zalvedex.mtools.dao.UserCookie;
import com.zalvedex.mtools.dao.UserDao;
import com.zalvedex.api.UserApi;
import com.zalvedex.utils.Navigator;
import com.zalvedex.utils.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** A restaurant's takeaway menu, opened as the home screen opens a shop's menu: pick dishes, search, go on to order. */
public class TakeawayMenuTest extends ServerTestCase {

	/**
	 * Runs before each test so no user from an earlier test is in UserSession, and the first test
	 * meets the login screen on its first tap.
	 */
	@Before
	public void noUser() {
		UserSession.user = null;
	}

	/**
	 * Follows one order from the promotions tab up to the confirm screen: add, raise, lower to
	 * zero, the login gate, then the confirm intent.
	 */
	@Test
	public void dishesArePickedWithCountsAndTheOrderGoesOnToTheConfirm() {
		// Store 1 is reached through the promotions tab rather than openMenu, so the menu is
		// started by the intent a promotion row builds.
		final Activity menu = openFromPromotions(1);
		final ListView dishes = (ListView) menu.findViewById(R.id.eat_shop_goods_list_xv);
		// The dishes and the shop's detail come by two requests, in either order.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The adapter count includes the list's header row, so a count above 3 means at
				// least three dishes and dish(dishes, 2), which reads adapter row 3, exists.
				return dishes.getAdapter() != null && dishes.getAdapter().getCount() > 3
						&& text(menu, R.id.eat_shop_title_name_tv).length() > 0;
			}
		});
		assertEquals("老王家常菜", text(menu, R.id.eat_shop_title_name_tv));
		assertEquals("本店招牌红烧肉，满50元免配送费。", text(menu, R.id.eat_shop_notice_title_text_tv));
		ListAdapter categories = ((ListView) menu.findViewById(R.id.eat_shop_cat_list_lv)).getAdapter();
		// Store 1's menu has two categories; category rows are bound by getView with no header
		// offset.
		assertEquals(2, categories.getCount());
		assertEquals("招牌菜", text(categories.getView(0, null, null), R.id.eat_shop_catfory_item_name));

		// Dish 0 is adapter row 1, the first row after the header.
		View pork = dish(dishes, 0);
		assertEquals("红烧肉", text(pork, R.id.eat_shop_good_item_shu_name_tv));
		assertEquals("招牌菜", text(pork, R.id.eat_shop_goods_item_categoryId_tv));
		// The add button puts one portion in the cart, and the plus inside the add-and-subtract
		// control then raises it to 2.
		pork.findViewById(R.id.eat_shop_good_item_shu_add_bt).performClick();
		pork.findViewById(R.id.eat_shop_good_item_shu_addAndSubView).findViewById(R.id.add).performClick();
		dish(dishes, 2).findViewById(R.id.eat_shop_good_item_shu_add_bt).performClick();
		CartDao cart = new CartDao(menu);
		// Goods 1 holds 2 and goods 3 holds 1, so the total reads 3 portions, the first category's
		// badge 2 and the second's 1.
		assertEquals(2, cart.getGoodsNum(1));
		assertEquals(1, cart.getGoodsNum(3));
		assertEquals("共3份", text(menu, R.id.tv_eatshop_ordered_id));
		// Category rows are bound afresh with getView, so the badges show the counts as they are
		// now.
		assertEquals("2", text(categories.getView(0, null, null), R.id.eat_shop_catfory_num_tv));
		assertEquals("1", text(categories.getView(1, null, null), R.id.eat_shop_catfory_num_tv));

		// "-" down to 0 takes the dish out of the cart.
		View rice = dish(dishes, 2);
		// The minus takes dish 3 from 1 to 0, so the row shows its plain add button again and the
		// total falls from 3 to 2.
		rice.findViewById(R.id.eat_shop_good_item_shu_addAndSubView).findViewById(R.id.sub).performClick();
		assertEquals(0, cart.getGoodsNum(3));
		assertEquals(View.VISIBLE, rice.findViewById(R.id.eat_shop_good_item_shu_add_bt).getVisibility());
		assertEquals("共2份", text(menu, R.id.tv_eatshop_ordered_id));

		// Not logged in: the login screen comes first.
		menu.findViewById(R.id.eat_shop_cart_goto_cart_bt).performClick();
		// With no user stored, the goto-cart tap starts LoginActivity instead of the confirm
		// screen.
		assertEquals(LoginActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		// Storing the registered user through UserDao is enough for the second tap to pass the
		// login check, even though UserSession.user stays null.
		new UserDao(menu).insertUser(UserApi.register("chi@example.com", "13800000011", "pw", "xiaochi"));
		menu.findViewById(R.id.eat_shop_cart_goto_cart_bt).performClick();
		Intent confirm = shadowOf(menu).getNextStartedActivity();
		assertEquals("com.zalvedex.model.order.taskawayorder.TaskAwayCartConfirmActivity",
				confirm.getComponent().getClassName());
		// The confirm screen gets the store id under the extra key "stroeId"; here that is store
		// 1.
		assertEquals(1, confirm.getIntExtra("stroeId", 0));
	}

	/**
	 * The search panel opens from its button, and results are bound with the same header offset as
	 * the menu list.
	 */
	@Test
	public void searchShowsTheDishesWhoseNameHoldsTheWord() {
		// Store 4 is opened straight through openMenu with the takeaway option, without going
		// through the promotions tab.
		Activity menu = openMenu(4, UserSession.MENU_TAKEAWAY);
		menu.findViewById(R.id.eat_shop_search_bt).performClick();
		assertEquals(View.VISIBLE, menu.findViewById(R.id.eat_shop_search_dialog_ll).getVisibility());
		final ListView found = (ListView) menu.findViewById(R.id.eat_shop_search_result_xv);
		((EditText) menu.findViewById(R.id.eat_shop_search_input_et)).setText("小笼");
		// The search starts from the text change alone, with no search button pressed; a count
		// above 2 means at least two results after the header row.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return found.getAdapter() != null && found.getAdapter().getCount() > 2;
			}
		});
		View bun = dish(found, 0);
		assertEquals("蟹黄小笼包", text(bun, R.id.eat_shop_good_item_search_name_tv));
		bun.findViewById(R.id.eat_shop_good_item_search_add_bt).performClick();
		// Tapping the add button on a search result puts one portion of goods 11 in the cart.
		assertEquals(1, new CartDao(menu).getGoodsNum(11));

		// A keyword that matches nothing makes the empty-result view visible instead of filling
		// rows.
		final View none = menu.findViewById(R.id.eat_shop_search_result_null_tv);
		((EditText) menu.findViewById(R.id.eat_shop_search_input_et)).setText("披萨");
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return none.getVisibility() == View.VISIBLE;
			}
		});
		// Cancel hides the whole search panel, which becomes GONE rather than INVISIBLE.
		menu.findViewById(R.id.eat_shop_search_dialog_cancel_bt).performClick();
		assertEquals(View.GONE, menu.findViewById(R.id.eat_shop_search_dialog_ll).getVisibility());
	}

	@Test
	public void anEmptyCartIsNotOrderedAndAnUnknownShopSaysSo() {
		// The user is stored before the menu opens, so the goto-cart tap gets past the login check
		// and reaches the empty-cart check.
		new UserDao(RuntimeEnvironment.getApplication()).insertUser(
				UserApi.register("chi@example.com", "13800000011", "pw", "xiaochi"));
		Activity menu = openMenu(1, UserSession.MENU_TAKEAWAY);
		menu.findViewById(R.id.eat_shop_cart_goto_cart_bt).performClick();
		// With nothing picked, no screen is started and only the toast is shown.
		assertEquals(null, shadowOf(menu).getNextStartedActivity());
		assertEquals("你没有选择商品哦  亲！", lastToast());

		// Store 99 has no record on the server; its toast comes only after the shop detail loads,
		// so the test polls for it.
		openMenu(99, UserSession.MENU_TAKEAWAY);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "店铺不存在".equals(lastToast());
			}
		});
	}

	@Test
	public void theCartPanelListsOnlyTheDishesStillPicked() {
		// Fills the picked-dishes panel, lowers both dishes back to 0, and checks that the panel
		// follows the cart each time it is opened.
		Activity menu = openMenu(1, UserSession.MENU_TAKEAWAY);
		final ListView dishes = (ListView) menu.findViewById(R.id.eat_shop_goods_list_xv);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return dishes.getAdapter() != null && dishes.getAdapter().getCount() > 3;
			}
		});
		View pork = dish(dishes, 0);
		View rice = dish(dishes, 2);
		pork.findViewById(R.id.eat_shop_good_item_shu_add_bt).performClick();
		rice.findViewById(R.id.eat_shop_good_item_shu_add_bt).performClick();
		// This button toggles the panel, so each pair of clicks opens it and then closes it again.
		View panelButton = menu.findViewById(R.id.bt_eatshop_hide_show);
		ListView picked = (ListView) menu.findViewById(R.id.lv_eatshop_goodsdetil_list);
		panelButton.performClick();
		// Position 1 is the second of the two picked dishes; the test only needs the tap to be
		// handled while the panel is open.
		picked.performItemClick(null, 1, 1);
		panelButton.performClick();

		// The pork taken out: the rice is left, and a tap on it is taken.
		pork.findViewById(R.id.eat_shop_good_item_shu_addAndSubView).findViewById(R.id.sub).performClick();
		panelButton.performClick();
		// With the pork at 0, the panel's adapter keeps only the one dish still in the cart.
		assertEquals(1, picked.getAdapter().getCount());
		picked.performItemClick(null, 0, 0);
		panelButton.performClick();

		// Both taken out: the panel lists nothing, and the dishes are not covered.
		rice.findViewById(R.id.eat_shop_good_item_shu_addAndSubView).findViewById(R.id.sub).performClick();
		panelButton.performClick();
		assertEquals(0, picked.getAdapter().getCount());
		// With the panel's list empty, opening it leaves the loading view hidden.
		assertEquals(View.GONE, menu.findViewById(R.id.loading).getVisibility());
	}

	/** The shop's menu as a promotion of the shop on the promotions tab opens it. */
	private Activity openFromPromotions(int storeId) {
		// Saves a location cookie before HomeActivity is built, then inserts a promotion for
		// storeId into the server's activities table.
		new UserCookie(RuntimeEnvironment.getApplication()).saveCookieLocation("1", "杭州市", "1", "西湖区", "1",
				"文鼎苑", "1", "文鼎苑周边");
		// The promotion has action type 0 and action supplier_outsales, and the store id goes into
		// both param and store_id. end_time is the current time in seconds plus 86400, one day
		// ahead.
		JsonObject promotion = new JsonObject();
		promotion.addProperty("action_type", "0");
		promotion.addProperty("action_name", "招牌菜外卖");
		promotion.addProperty("contents", "招牌菜外卖");
		promotion.addProperty("action", "supplier_outsales");
		promotion.addProperty("param", String.valueOf(storeId));
		promotion.addProperty("store_id", storeId);
		promotion.addProperty("end_time", System.currentTimeMillis() / 1000 + 86400);
		server.getStore().insert("activities", "id", promotion);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Switches the home screen to the promotions tab; its grid fills from the server, so the
		// test waits for at least one row.
		home.findViewById(R.id.action_promotion).performClick();
		final GridView grid = ((PullToRefreshGridView) home.findViewById(R.id.main_ativity_activity_list_prgv))
				.getRefreshableView();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return grid.getAdapter() != null && grid.getAdapter().getCount() > 0;
			}
		});
		// Each row is bound with getView and matched by its content text; only the matching row's
		// layout is clicked, and that click starts the menu.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View row = grid.getAdapter().getView(i, null, grid);
			if ("招牌菜外卖".equals(text(row, R.id.main_activity_type_zero_item_content_tv))) {
				row.findViewById(R.id.main_activity_type_zero_item_ll).performClick();
			}
		}
		// The started intent is read from the application's shadow, not from home's.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Builds EatShopActvity from that exact intent so it gets the extras the promotion set.
		return Robolectric.buildActivity(EatShopActvity.class, intent).setup().get();
	}

	/** The menu the home screen opens for the shop, started from its intent. */
	static Activity openMenu(int storeId, int option) {
		// Takes the intent that Navigator.openOutsales started from the home screen and builds
		// EatShopActvity from it, so the menu gets the same extras the app passes.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		Navigator.openOutsales(home, storeId, option, 0);
		Intent intent = shadowOf(home).getNextStartedActivity();
		return Robolectric.buildActivity(EatShopActvity.class, intent).setup().get();
	}

	/**
	 * Binds a fresh view for the dish at 0-based position by reading adapter row position + 1; for
	 * example, dish(list, 2) binds row 3.
	 */
	static View dish(ListView list, int position) {
		// XListView puts its pull header first.
		return list.getAdapter().getView(position + 1, null, list);
	}
}
