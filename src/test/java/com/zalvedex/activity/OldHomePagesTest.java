/*
 * Drives the older HomeActivity and the screens its tabs open, under Robolectric, against the test
 * server. openHome fills UserSession with a city, an area and community 3 before the activity is
 * set up, and closeHome drives the same controller down afterwards. Tests switch tabs through the
 * bottom bar, pick locations from popups found through latestPopup, click list rows through click,
 * and follow started intents into the next activity. Session fields, the cart store, the cookie
 * and preferences set by a test are what the later screens read back.
 */
package com.zalvedex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvedex.ServerTestCase;
import com.zalvedex.ac.address.AddressActivity;
import com.zalvedex.ac.city.CartActivity;
import com.zalvedex.ac.gooddetail.GoodsListActivity;
import com.zalvedex.ac.shop.CommunityShopActivity;
import com.zalvedex.ac.shop.ScoreShopDetailActivity;
import com.zalvedex.ac.user.LoginActivity;
import com.zalvedex.api.AddressApi;
import com.zalvedex.api.UserApi;
import com.zalvedex.mtools.dao.CartDao;
import com.zalvedex.mtools.dao.UserCookie;
import com.zalvedex.mtools.dao.UserDao;
import com.zalvedex.model.order.originorder.CartConfirmActivity;
import com.zalvedex.model.user.convert.ConvertActivity_;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Cart;
import com.zalvedex.vo.HuihengduoArea;
import com.zalvedex.vo.HuihengduoCity;
import com.zalvedex.vo.HuihengduoComunity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.HashSet;

/** The older version's home pages, each reached from activity.HomeActivity's tabs. */
public class OldHomePagesTest extends ServerTestCase {

	/**
	 * Kept beyond setup so that closeHome can pause, stop and destroy the same activity.
	 */
	private ActivityController<HomeActivity> controller;
	private HomeActivity home;

	@Before
	public void openHome() {
		// No user is logged in at the start; tests that need one register it themselves.
		UserSession.user = null;
		// 湖滨花园 (上城区, 杭州市) is served by 邻家便利店.
		UserSession.city = new HuihengduoCity();
		UserSession.city.setId(1);
		UserSession.area = new HuihengduoArea();
		UserSession.area.setId(2);
		UserSession.area.setName("上城区");
		UserSession.community = new HuihengduoComunity();
		UserSession.community.setId(3);
		UserSession.community.setName("湖滨花园");
		// The session is filled before setup(), so whatever the activity reads from it while being
		// created is already this location.
		controller = Robolectric.buildActivity(HomeActivity.class).setup();
		home = controller.get();
	}

	/** Takes the ads gallery out of its window, which ends its auto-scroll wait. */
	@After
	public void closeHome() {
		controller.pause().stop().destroy();
	}

	@Test
	public void channelPageShowsTheAdsAndChoosesCityAreaAndCommunity() {
		final AdapterView<?> ads = (AdapterView<?>) home.findViewById(R.id.channel_ads);
		waitFor(() -> ads.getAdapter() != null && ads.getAdapter().getCount() > 0);

		TextView title = (TextView) home.findViewById(R.id.commuity_title);
		title.performClick();
		final ListView cities = (ListView) latestPopup().findViewById(R.id.cities);
		waitFor(() -> cities.getAdapter() != null);
		// Position 1 of the city list is 南京市; the popup shown next holds the two area lists.
		click(cities, 1);
		assertEquals("南京市", UserSession.city.getName());
		View areas = latestPopup();
		click((ListView) areas.findViewById(R.id.main_home_listview_categories_first), 1);
		// Area row 1, then community row 0, sets the session area to 鼓楼区, and the title shows the
		// name of the community now in the session.
		click((ListView) areas.findViewById(R.id.main_home_listview_categories_second), 0);
		assertEquals("鼓楼区", UserSession.area.getName());
		assertEquals(UserSession.community.getName(), title.getText().toString());
	}

	@Test
	public void cancellingTheLocatingPromptListsTheAreasOfTheCityPicked() {
		// The city is cleared after setup; the dialog clicked next is the one already shown when
		// the home screen opened.
		UserSession.city = null;
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs what the click left queued on the main looper, so the city popup is up
		// before it is looked for.
		shadowOf(Looper.getMainLooper()).idle();
		final ListView cities = (ListView) latestPopup().findViewById(R.id.cities);
		waitFor(() -> cities.getAdapter() != null);
		click(cities, 0);
		ListView areas = (ListView) latestPopup().findViewById(R.id.main_home_listview_categories_first);
		// Row 0 is 杭州市, whose four areas are listed in this order.
		assertEquals(Arrays.asList("西湖区", "上城区", "拱墅区", "滨江区"), rowTexts(areas, R.id.name));
		assertEquals("杭州市", UserSession.city.getName());
	}

	@Test
	public void theCommunityPickedOnThePointsPageOutlivesAProgramScreen() {
		home.findViewById(R.id.main_home_bottom_score).performClick();
		home.findViewById(R.id.bt_location).performClick();
		// 翠苑一区 (西湖区) is in the circle 文三生活圈.
		click((ListView) latestPopup().findViewById(R.id.main_home_listview_categories_second), 0);
		new UserDao(home).insertUser(UserApi.register("oldpoints@example.com", "13800000023", "pw", "oldpoints"));
		// Building ConvertActivity_ with the user stored through UserDao must leave the community
		// picked on the points page: community 1 and circle "1".
		Robolectric.buildActivity(ConvertActivity_.class).setup();
		assertEquals(1, UserSession.community.getId());
		assertEquals("1", UserSession.quanId);
		home.findViewById(R.id.bt_location).performClick();
		// The area popup still lists four areas, as for 杭州市 in the test above, so the city choice
		// was kept as well.
		assertEquals(4, ((ListView) latestPopup().findViewById(R.id.main_home_listview_categories_first)).getCount());
	}

	@Test
	public void dailyOffersListTheShopsOfTheCityWithTheirGoods() {
		home.findViewById(R.id.channel_daily_specials).performClick();
		// Off the channel tab, whose ads gallery would start scrolling during a long wait.
		home.findViewById(R.id.main_home_bottom_personal).performClick();
		DailyFavorableActivity offers = Robolectric
				.buildActivity(DailyFavorableActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		// Both checks use contains, so other shops and goods of the city may be listed too.
		assertTrue(rows((ListView) offers.findViewById(R.id.main_home_content_listview_goods),
				R.id.main_home_content_listview_goods_item_from).contains("邻家便利店"));
		// The old price, struck through, then the price now.
		assertTrue(rows((ListView) offers.findViewById(R.id.main_home_content_listview_goods),
				R.id.main_home_content_listview_goods_item_text1).contains("纯牛奶69.00￥59.00"));
	}

	@Test
	public void pointsPageListsThePointsGoodsOfTheCommunityAndOpensOne() {
		home.findViewById(R.id.main_home_bottom_score).performClick();
		final ListView goods = (ListView) home.findViewById(R.id.lv_goods);
		// The wait asks for more than 2 rows, so the header and footer alone do not end it.
		waitFor(() -> goods.getAdapter() != null && goods.getCount() > 2);
		// The header, 邻家便利店's two points goods (the community holds no others) and the footer.
		assertEquals(4, goods.getCount());
		// Row 1 is a points good; whether it is 101 or 102 is left open.
		click(goods, 1);
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(ScoreShopDetailActivity.class.getName(), detail.getComponent().getClassName());
		int goodId = detail.getIntExtra("goodId", 0);
		assertTrue(goodId == 101 || goodId == 102);
	}

	@Test
	public void searchPanelDrillsThroughThreeLevelsToTheGoodsListAndLeavesTheCommunityShopsUnfiltered() {
		home.findViewById(R.id.main_home_bottom_search).performClick();
		final ListView first = (ListView) home.findViewById(R.id.search_listview);
		waitFor(() -> first.getAdapter() != null);
		// Choosing on level one hides that list (GONE) and shows level two; row 0 there, then row
		// 1 of level three, opens GoodsListActivity with cate_id 13.
		click(first, 0);
		ListView second = (ListView) home.findViewById(R.id.search_listview_second_level);
		assertEquals(View.GONE, first.getVisibility());
		click(second, 0);
		click((ListView) home.findViewById(R.id.search_listview_third_level), 1);
		Intent list = shadowOf(home).getNextStartedActivity();
		assertEquals(GoodsListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals(13, list.getIntExtra("cate_id", 0));
		// The panel's goods category does not filter the community's shops.
		CommunityShopActivity shops = Robolectric.buildActivity(CommunityShopActivity.class).setup().get();
		assertEquals(Arrays.asList("邻家便利店"), rows((ListView) shops.findViewById(R.id.lv_shop), R.id.tv_title));
	}

	@Test
	public void cartViewSubmitsTheCartToCheckoutAfterLogin() {
		Cart cart = new Cart();
		cart.setGoods_id(4);
		cart.setName("奥利奥夹心饼干");
		cart.setNum(3);
		cart.setPrice(2.5f);
		cart.setStore_id(2);
		cart.setIs_delivery("1");
		cart.setQuan_id("2");
		// The program's cart store lists the carts of the circle that the program's community choice holds.
		UserSession.quanId = "2";
		new CartDao(home).saveCart(cart);
		home.findViewById(R.id.main_home_bottom_cart).performClick();
		// 3 × 2.5 = 7.5 is the total shown.
		assertEquals("7.5", ((TextView) home.findViewById(R.id.tv_amount)).getText().toString());

		home.findViewById(R.id.bt_submit).performClick();
		// With no user, submitting opens LoginActivity instead of checkout.
		Intent login = shadowOf(home).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// Registered only now, so the login below finds the account on the server.
		UserApi.register("oldcart@example.com", "13800000021", "pw", "oldcart");
		final LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
		((TextView) loginScreen.findViewById(R.id.et_username)).setText("oldcart");
		((TextView) loginScreen.findViewById(R.id.et_password)).setText("pw");
		loginScreen.findViewById(R.id.bt_login).performClick();
		// The login screen finishes once logged in; the second submit then reaches
		// CartConfirmActivity with goods 4 in the sets extra.
		waitFor(loginScreen::isFinishing);
		home.findViewById(R.id.bt_submit).performClick();
		Intent confirm = shadowOf(home).getNextStartedActivity();
		assertEquals(CartConfirmActivity.class.getName(), confirm.getComponent().getClassName());
		assertTrue(((HashSet<?>) confirm.getSerializableExtra("sets")).contains(4));

		// The program's confirmation submits the order to the user's default address.
		AddressApi.addAddress(UserSession.user.getUid(), "老王", 1, 1, 2, "湖滨路1号", "13800000021", "310000");
		// The program's screen restores the community from the cookie, where the program's choice keeps it.
		new UserCookie(home).saveCookieLocation("1", "杭州市", "2", "上城区", "3", "湖滨花园", "2", "湖滨生活圈");
		final CartConfirmActivity checkout = Robolectric.buildActivity(CartConfirmActivity.class, confirm).setup().get();
		final TextView address = (TextView) checkout.findViewById(R.id.tv_addr_detail);
		// Submit is clicked only after the default address is shown.
		waitFor(() -> address.getText().length() > 0);
		checkout.findViewById(R.id.bt_submit).performClick();
		// Only a placed order closes it; the program's screen read the old login back from the store.
		waitFor(checkout::isFinishing);
		// The checkout was built apart from home, so its result is handed to home by hand; after
		// it the cart total reads 0.0 and the personal badge 0.
		shadowOf(home).receiveResult(confirm, Activity.RESULT_OK, null);
		assertEquals("0.0", text(home, R.id.tv_amount));
		assertEquals("0", personalCartCount());
	}

	@Test
	public void personalPageCountsTheCartAndItsRowOpensTheCart() {
		UserSession.quanId = "2";
		CartDao carts = new CartDao(home);
		// Goods 4 gets num 2 and goods 7 gets num 4.
		for (int goodsId : new int[] {4, 7}) {
			Cart cart = new Cart();
			cart.setGoods_id(goodsId);
			cart.setNum(goodsId == 4 ? 2 : 4);
			cart.setStore_id(2);
			cart.setIs_delivery("1");
			cart.setQuan_id("2");
			carts.saveCart(cart);
		}
		UserSession.user = UserApi.register("oldcount@example.com", "13800000024", "pw", "oldcount");
		// The badge reads 2, the number of cart rows, not the 2 + 4 = 6 items in them.
		assertEquals("2", personalCartCount());
		home.findViewById(R.id.rl_personal_cart).performClick();
		assertEquals(CartActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anUpdateWhoseEarlierDownloadIsGoneForgetsItsId() {
		// The download manager no longer holds the download that the ID stored for it names.
		PreferenceManager.getDefaultSharedPreferences(home).edit().putLong("downloadId", 99).commit();
		home.startDownload();
		// Without the ID, the next update offered is enqueued afresh.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(home).contains("downloadId"));
	}

	/** Opens the personal tab afresh and reads its cart badge once the user's detail has arrived. */
	private String personalCartCount() {
		home.findViewById(R.id.main_home_bottom_channel).performClick();
		home.findViewById(R.id.main_home_bottom_personal).performClick();
		final TextView name = (TextView) home.findViewById(R.id.tv_name);
		waitFor(() -> UserSession.user.getUser_name().equals(name.getText().toString()));
		return text(home, R.id.tv_cart_count);
	}

	@Test
	public void personalPageShowsTheUserAndOpensItsMenu() {
		home.findViewById(R.id.main_home_bottom_personal).performClick();
		home.findViewById(R.id.tv_address).performClick();
		// With no user, tv_address opens LoginActivity; after registering and reopening the tab it
		// opens AddressActivity.
		assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		UserSession.user = UserApi.register("oldme@example.com", "13800000022", "pw", "oldme");
		home.findViewById(R.id.main_home_bottom_channel).performClick();
		home.findViewById(R.id.main_home_bottom_personal).performClick();
		final TextView name = (TextView) home.findViewById(R.id.tv_name);
		// The click waits for the name to read oldme, so it happens with the registered user
		// shown.
		waitFor(() -> "oldme".equals(name.getText().toString()));
		home.findViewById(R.id.tv_address).performClick();
		assertEquals(AddressActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	private static View latestPopup() {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Fails the test at once when the latest popup is not showing, instead of reading a closed
		// popup's view.
		assertTrue(popup.isShowing());
		return popup.getContentView();
	}

	private static void click(ListView list, int position) {
		Adapter adapter = list.getAdapter();
		// A row view built by the adapter, its position and its item id are passed, so the list's
		// item click listener gets the same arguments as for a tapped row.
		list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));
	}
}
