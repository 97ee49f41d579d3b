/*
 * Drives HomeActivity under Robolectric against the server that ServerTestCase provides, and
 * checks what each of the six pager positions holds after its tab button is clicked. The @Before
 * step stores a community in UserCookie, so every test starts with a saved location. Tests that
 * need a signed-in user or cart rows write them through UserDao and CartDao before the activity is
 * built. Tabs are switched through click, which drains the main looper, and pages are found by the
 * tag FragmentPagerAdapter gives them. Navigator tests take the started intent and deliver it back
 * with newIntent.
 */
package com.zalvedex.ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalvedex.ServerTestCase;
import com.zalvedex.api.UserApi;
import com.zalvedex.library.widget.PullToRefreshGridView;
import com.zalvedex.model.cart.NewCartFragment;
import com.zalvedex.model.home.ActivityViewFragment;
import com.zalvedex.model.home.ChanelViewController;
import com.zalvedex.model.home.NewPersonViewController;
import com.zalvedex.model.home.ScoreShopViewController;
import com.zalvedex.model.home.SearchViewController;
import com.zalvedex.model.user.login.LoginActivity;
import com.zalvedex.mtools.dao.CartDao;
import com.zalvedex.mtools.dao.UserCookie;
import com.zalvedex.mtools.dao.UserDao;
import com.zalvedex.utils.Navigator;
import com.zalvedex.vo.Cart;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.concurrent.Callable;

/** The main screen's tab bar: each tab shows its page, filled from the server; Navigator brings a tab to the front. */
public class HomeTabsTest extends ServerTestCase {

	/**
	 * Application context, set before each test and used to write the location, user and cart
	 * rows.
	 */
	private Context app;

	/**
	 * Runs before every test, so each HomeActivity built here finds a saved location.
	 */
	@Before
	public void chooseCommunity() {
		app = RuntimeEnvironment.getApplication();
		// 湖滨花园 is served by 邻家便利店.
		new UserCookie(app).saveCookieLocation("1", "杭州市", "2", "上城区", "3", "湖滨花园", "2", "湖滨生活圈");
	}

	@Test
	public void eachTabShowsItsPageFilledFromTheServer() {
		// With a user saved locally, the me and cart tabs act for a signed-in user; the guest test
		// below shows the other path.
		new UserDao(app).insertUser(UserApi.register("tabs@example.com", "13800000011", "pw", "xiaotab"));
		// One cart row with num 2; that num is the value the tab bar badge is expected to show
		// later.
		Cart cart = new Cart();
		cart.setGoods_id(4);
		cart.setName("奥利奥夹心饼干");
		cart.setNum(2);
		cart.setPrice(9.9f);
		cart.setStore_id(2);
		cart.setIs_delivery("1");
		cart.setQuan_id("2");
		new CartDao(app).saveCart(cart);

		final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
		final ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		// Before any click the pager sits at position 0, the home channel page.
		assertTrue(page(activity, 0) instanceof ChanelViewController);

		// Each click also idles the main looper, so the pager switch and the fragment creation are
		// done before the asserts run.
		click(activity, R.id.action_promotion);
		assertEquals(1, pager.getCurrentItem());
		assertTrue(page(activity, 1) instanceof ActivityViewFragment);

		click(activity, R.id.action_score);
		assertTrue(page(activity, 2) instanceof ScoreShopViewController);
		final AdapterView<?> scoreGoods = (AdapterView<?>) page(activity, 2).getView().findViewById(R.id.lv_goods);
		// Score goods come from the server asynchronously, so the list is polled until rows
		// appear, then the names are compared in order.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return rowTexts(scoreGoods, R.id.tv_name).size() > 0;
			}
		});
		assertEquals(Arrays.asList("保温杯", "环保购物袋"), rowTexts(scoreGoods, R.id.tv_name));

		click(activity, R.id.action_category);
		assertTrue(page(activity, 3) instanceof SearchViewController);
		final AdapterView<?> categories = (AdapterView<?>) page(activity, 3).getView()
				.findViewById(R.id.search_listview);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return rowTexts(categories, R.id.title).size() > 0;
			}
		});
		assertEquals(Arrays.asList("食品饮料", "日用百货"), rowTexts(categories, R.id.title));
		// Subtitles are read from the same rows, so the two lists pair by index: the first row is
		// 食品饮料 with 休闲零食/酒水饮料.
		assertEquals(Arrays.asList("休闲零食/酒水饮料", "清洁用品"), rowTexts(categories, R.id.subtitle));

		click(activity, R.id.action_cart);
		assertTrue(page(activity, 4) instanceof NewCartFragment);
		final PullToRefreshGridView shops = (PullToRefreshGridView) page(activity, 4).getView()
				.findViewById(R.id.cart_list_pt);
		// The cart list is a PullToRefreshGridView; its rows live in the inner refreshable view.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return rowTexts(shops.getRefreshableView(), R.id.cart_shop_name_tv).size() > 0;
			}
		});
		assertEquals(Arrays.asList("邻家便利店"), rowTexts(shops.getRefreshableView(), R.id.cart_shop_name_tv));
		// The tab bar's badge counts the goods.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return activity.findViewById(R.id.public_cart_of_number).getVisibility() == View.VISIBLE;
			}
		});
		// There is one row with num 2, so the expected "2" counts units, not rows (which would be
		// 1).
		assertEquals("2", ((TextView) activity.findViewById(R.id.public_cart_of_number)).getText().toString());

		click(activity, R.id.action_user);
		// The me tab is the last position, 5.
		assertEquals(5, pager.getCurrentItem());
		assertTrue(page(activity, 5) instanceof NewPersonViewController);
		final TextView name = (TextView) page(activity, 5).getView().findViewById(R.id.tv_name);
		// Passes once the page shows the name of the user saved at the start of the test.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "xiaotab".equals(name.getText().toString());
			}
		});
	}

	@Test
	public void navigatorBringsTheMainScreenToTheAskedTab() {
		// The controller is kept so that later intents can be delivered to this same activity with
		// newIntent.
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity activity = controller.get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		waitForHomeTab(activity);

		// Navigator only starts an intent. nextHomeIntent pulls it from the started list, and
		// newIntent hands it to the running activity.
		Navigator.openMainTab(activity, R.id.action_score, "");
		Intent intent = nextHomeIntent(activity);
		// CLEAR_TOP together with SINGLE_TOP makes an existing HomeActivity receive the intent in
		// onNewIntent rather than a new instance, which is why newIntent is used to deliver it.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());
		controller.newIntent(intent);
		assertEquals(2, pager.getCurrentItem());
		// Both the pager position and the checked radio button must follow the intent.
		assertTrue(((RadioButton) activity.findViewById(R.id.action_score)).isChecked());

		Navigator.openUserCenter(activity);
		controller.newIntent(nextHomeIntent(activity));
		assertEquals(5, pager.getCurrentItem());

		Navigator.openIndex(activity);
		controller.newIntent(nextHomeIntent(activity));
		// openIndex returns the pager to position 0 and checks the home button.
		assertEquals(0, pager.getCurrentItem());
		assertTrue(((RadioButton) activity.findViewById(R.id.action_home)).isChecked());
	}

	@Test
	public void guestIsSentToLoginByTheCategoriesTabAndOfferedItOnTheMeTab() {
		HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
		waitForHomeTab(activity);
		// The home tab and its neighbour need no user.
		assertNull(shadowOf(activity).getNextStartedActivity());

		// For a guest, the categories page still becomes position 3, and it also starts
		// LoginActivity.
		click(activity, R.id.action_category);
		assertTrue(page(activity, 3) instanceof SearchViewController);
		assertEquals(LoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// The me tab offers the login in place of the user's details.
		click(activity, R.id.action_user);
		// The me page opens for a guest too, but swaps which header is shown.
		View me = page(activity, 5).getView();
		assertEquals(View.VISIBLE, me.findViewById(R.id.person_header_login).getVisibility());
		assertEquals(View.GONE, me.findViewById(R.id.person_header_info).getVisibility());
	}

	@Test
	public void theHomeTabClosedBeforeTheIndexAnswersDropsTheAnswer() {
		// The activity is set up and then paused, stopped and destroyed at once, while what setup
		// started is still pending.
		Robolectric.buildActivity(HomeActivity.class).setup().pause().stop().destroy();
		// The screen's index request is answered within that time, after the tab's views are gone.
		long end = System.currentTimeMillis() + 2000;
		// No assertion follows: the test fails only if something throws while the wait lasts.
		waitFor(() -> System.currentTimeMillis() >= end);
	}

	/** The main screen's intent among those started since (a guest's categories tab also opens the login). */
	private static Intent nextHomeIntent(HomeActivity activity) {
		// Pops started intents one at a time until it reaches the HomeActivity one; any intents
		// passed on the way are consumed.
		for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null;) {
			if (next.getComponent().getClassName().equals(HomeActivity.class.getName())) {
				return next;
			}
		}
		// Reached when getNextStartedActivity returns null, meaning the list has run out.
		throw new AssertionError("the main screen was not started");
	}

	private static void click(HomeActivity activity, int tab) {
		activity.findViewById(tab).performClick();
		// Runs everything queued on the main looper, so the tab switch and its fragment
		// transactions finish before the caller inspects anything.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The pager's page at position (FragmentPagerAdapter tags its fragments so). */
	private static Fragment page(HomeActivity activity, int position) {
		// For position 3 the tag is "android:switcher:" plus the pager id plus ":3". The result is
		// null if the adapter has not created that page.
		return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
	}
}
