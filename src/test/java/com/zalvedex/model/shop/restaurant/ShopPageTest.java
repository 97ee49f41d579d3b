/*
 * Robolectric tests of the restaurant page ShopOperableDetailActivity, opened from a menu's right
 * button or built directly from an intent with storeId or commentList extras. The first test seeds
 * twelve reviews into the server store and pages through them ten at a time. It then clicks each
 * panel and checks the intent it starts: the three menus with their gotoWhere values, the review
 * screen, the icon's bundle and the map. Other tests check that a page for a store the server
 * lacks starts nothing, that EatShopDetailActivity's option groups take one pick each, and that
 * reviews passed in the intent fill eat_shop_comment_lv.
 */
package com.zalvedex.model.shop.restaurant;

import static com.zalvedex.model.shop.restaurant.TakeawayMenuTest.openMenu;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zalvedex.ServerTestCase;
import com.zalvedex.ac.R;
import com.zalvedex.ac.shop.detail.EatShopDetailActivity;
import com.zalvedex.api.UserApi;
import com.zalvedex.model.shop.comment.ShopEvaluationActivity;
import com.zalvedex.model.shop.restaurant.shopview.ShopOperableDetailActivity;
import com.zalvedex.mtools.dao.UserDao;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.ShopComment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** A restaurant's page, opened from its menu: its detail, its reviews page by page, and its three menus. */
public class ShopPageTest extends ServerTestCase {

	@Test
	public void theShopPageShowsTheShopAndItsReviewsAndOpensItsMenus() {
		// Twelve reviews for store 1, with create_time later as i grows, so i = 11 is the newest.
		// That is two more than a page of ten.
		for (int i = 0; i < 12; i++) {
			JsonObject comment = new JsonObject();
			comment.addProperty("store_id", 1);
			comment.addProperty("user_name", "食客" + i);
			comment.addProperty("content", "好吃" + i);
			comment.addProperty("point", 8);
			comment.addProperty("create_time", "2026-12-" + (10 + i) + " 12:00");
			server.getStore().insert("comments", "id", comment);
		}
		// The takeaway menu's right button starts the shop page, which is built from the recorded
		// intent.
		Activity menu = openMenu(1, UserSession.MENU_TAKEAWAY);
		menu.findViewById(R.id.eat_shop_right_button).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		final Activity page = Robolectric.buildActivity(ShopOperableDetailActivity.class, intent).setup().get();
		final ListView reviews = (ListView) page.findViewById(R.id.shop_operable_detail_comment_lv);
		// The wait needs both the first review page and the shop name, because both arrive after
		// the page is created.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return reviews.getAdapter() != null && reviews.getAdapter().getCount() == 10
						&& text(page, R.id.shop_operable_detail_shop_name_tv).length() > 0;
			}
		});
		assertEquals("老王家常菜", text(page, R.id.shop_operable_detail_shop_name_tv));
		assertEquals("杭州市西湖区文三路128号", text(page, R.id.shop_operable_detail_address_tv));
		assertEquals("0571-88120001", text(page, R.id.shop_operable_detail_phone_tv));
		// Row 0 must be the newest review, the i = 11 one with content 好吃11.
		View newest = reviews.getAdapter().getView(0, null, reviews);
		// Only the first 10 characters, the date part, are compared, and anything after them is
		// ignored.
		assertEquals("2026-12-21", text(newest, R.id.shop_detail_comment_time_tv).substring(0, 10));
		assertEquals("好吃11", text(newest, R.id.shop_detail_comment_content_tv));
		assertEquals(View.VISIBLE, page.findViewById(R.id.loadingmore_bt).getVisibility());
		// The second page brings the count to 12 with nothing left, so the button hides and
		// tv_no_more shows.
		page.findViewById(R.id.loadingmore_bt).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return reviews.getAdapter().getCount() == 12;
			}
		});
		assertEquals(View.GONE, page.findViewById(R.id.loadingmore_bt).getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.tv_no_more).getVisibility());

		// panels and options pair by index. Each panel must start EatShopActvity for store 1 with
		// the gotoWhere of its option.
		int[] panels = { R.id.shop_operable_detail_food_ll, R.id.shop_operable_detail_takeaway_ll,
				R.id.shop_operable_detail_restaurant_ll };
		int[] options = { UserSession.MENU_DINE_IN, UserSession.MENU_TAKEAWAY, UserSession.MENU_BOOK };
		for (int i = 0; i < panels.length; i++) {
			page.findViewById(panels[i]).performClick();
			// getNextStartedActivity takes each intent off the queue, so each click is checked
			// against its own intent.
			Intent next = shadowOf(page).getNextStartedActivity();
			assertEquals(EatShopActvity.class.getName(), next.getComponent().getClassName());
			assertEquals(1, next.getIntExtra("storeId", 0));
			assertEquals(options[i], next.getIntExtra("gotoWhere", -1));
		}

		page.findViewById(R.id.write_comment_panel).performClick();
		Intent review = shadowOf(page).getNextStartedActivity();
		assertEquals(ShopEvaluationActivity.class.getName(), review.getComponent().getClassName());
		assertEquals(1, review.getIntExtra("storeId", 0));
		page.findViewById(R.id.shop_operable_detail_shop_icon_iv).performClick();
		// The icon passes the store id inside a Bundle extra named shop.
		assertEquals(1, shadowOf(page).getNextStartedActivity().getBundleExtra("shop").getInt("storeId"));

		page.findViewById(R.id.locat_panel).performClick();
		Intent map = shadowOf(page).getNextStartedActivity();
		// Store 1's coordinates travel as the string extras lon and lat.
		assertEquals("120.14", map.getStringExtra("lon"));
		assertEquals("30.284", map.getStringExtra("lat"));

		// Not logged in: becoming a member is refused.
		UserSession.user = null;
		// With no session user, the member click must end in the 用户不存在 toast.
		page.findViewById(R.id.shop_operable_detail_shop_menber_iv).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "用户不存在".equals(lastToast());
			}
		});
	}

	@Test
	public void aPageWhoseShopIsNotLoadedDialsAndOpensNothingOfTheShopShownBefore() {
		new UserDao(RuntimeEnvironment.getApplication()).insertUser(
				UserApi.register("pang@example.com", "13800000013", "pw", "xiaopang"));
		// A page for store 1 is loaded first, so the later page for store 99 is checked for
		// reusing that shop's data.
		Activity menu = openMenu(1, UserSession.MENU_TAKEAWAY);
		menu.findViewById(R.id.eat_shop_right_button).performClick();
		final Activity shown = Robolectric.buildActivity(ShopOperableDetailActivity.class,
				shadowOf(menu).getNextStartedActivity()).setup().get();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text(shown, R.id.shop_operable_detail_shop_name_tv).length() > 0;
			}
		});

		// Store 99 is not in the server store, so the page shows the 店铺不存在 toast.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopOperableDetailActivity.class)
				.putExtra("storeId", 99);
		Activity page = Robolectric.buildActivity(ShopOperableDetailActivity.class, intent).setup().get();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "店铺不存在".equals(lastToast());
			}
		});
		// Neither the phone field nor the takeaway panel may start any activity, so the queue of
		// started intents must stay empty.
		page.findViewById(R.id.shop_operable_detail_phone_tv).performClick();
		page.findViewById(R.id.shop_operable_detail_takeaway_ll).performClick();
		assertEquals(null, shadowOf(page).getNextStartedActivity());
	}

	@Test
	public void aDishsOptionsAreOfferedOnePickPerGroup() {
		// Built with no extras. The option groups are the GridView children of the first child of
		// ll_eatshop_detail_centerlayout.
		Activity detail = Robolectric.buildActivity(EatShopDetailActivity.class).setup().get();
		ViewGroup groups = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.ll_eatshop_detail_centerlayout)).getChildAt(0);
		List<GridView> grids = new ArrayList<GridView>();
		for (int i = 0; i < groups.getChildCount(); i++) {
			if (groups.getChildAt(i) instanceof GridView) {
				grids.add((GridView) groups.getChildAt(i));
			}
		}
		// Three option groups, and the first one has 3 choices.
		assertEquals(3, grids.size());
		GridView size = grids.get(0);
		assertEquals(3, size.getAdapter().getCount());
		// Picking choice 1 must turn its button text red and leave choice 0 a different color.
		size.performItemClick(null, 1, 1);
		int red = detail.getResources().getColor(R.color.red);
		assertEquals(red, ((Button) size.getAdapter().getView(1, null, size).findViewById(R.id.eatshop_detail_button))
				.getCurrentTextColor());
		assertEquals(true, red != ((Button) size.getAdapter().getView(0, null, size)
				.findViewById(R.id.eatshop_detail_button)).getCurrentTextColor());
	}

	@Test
	public void reviewsHandedToThePageAreShownAlone() {
		ShopComment comment = new ShopComment();
		comment.setUser_name("老客");
		comment.setContent("分量足");
		comment.setCreate_time("1765000000");
		comment.setPoint("10");
		ArrayList<ShopComment> comments = new ArrayList<ShopComment>();
		comments.add(comment);
		// With commentList set, the page shows those reviews in eat_shop_comment_lv, a different
		// list from the shop_operable_detail_comment_lv that the server's reviews fill.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopOperableDetailActivity.class)
				.putExtra("storeId", 1).putExtra("commentList", comments);
		Activity page = Robolectric.buildActivity(ShopOperableDetailActivity.class, intent).setup().get();
		ListView list = (ListView) page.findViewById(R.id.eat_shop_comment_lv);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("老客", text(list.getAdapter().getView(0, null, list), R.id.shop_detail_comment_username_tv));
	}
}
