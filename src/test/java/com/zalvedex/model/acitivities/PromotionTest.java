/*
 * Drives promotions opened from the promotions tab of ac.HomeActivity against the server's store,
 * which the tests also edit directly. openPromotion saves a location cookie, opens the tab, waits
 * for three promotions and clicks a view in one row; the intent it returns starts the promotion's
 * screen. The flash-sale test buys through the row buttons and checks the store after ordering,
 * and the countdown test adds its own short sale through addSale and addSaleGoods.
 */
package com.zalvedex.model.acitivities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalvedex.ac.HomeActivity;
import com.zalvedex.ac.R;
import com.zalvedex.api.AddressApi;
import com.zalvedex.library.widget.PullToRefreshGridView;
import com.zalvedex.model.order.OrderTestCase;
import com.zalvedex.model.order.info.OrderDetailActivity;
import com.zalvedex.mtools.dao.UserCookie;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A promotion opened from the promotions tab: the flash sale with its countdown and its order, and its goods. */
public class PromotionTest extends OrderTestCase {

	@Test
	public void flashSaleFromThePromotionsTabSellsUntilTheStockIsGone() {
		logIn("0");
		Intent opened = openPromotion(2, R.id.main_activity_type_one_item_ll);
		assertEquals(LimitShopingActivity_.class.getName(), opened.getComponent().getClassName());

		final FragmentActivity activity = Robolectric.buildActivity(LimitShopingActivity_.class, opened).setup().get();
		final GridView goods = ((PullToRefreshGridView) activity.findViewById(R.id.limit_shop_pullToRefreshView_pv))
				.getRefreshableView();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return goods.getCount() == 2;
			}
		});
		assertEquals("限量抢购", text(activity, R.id.chane_limit_shop_slogan_tv));
		// Row 1 shows 0 left, so buying it is answered 商品已抢光, while row 0 can still be bought.
		assertEquals("0", text(goods.getAdapter().getView(1, null, goods), R.id.limit_shop_good_surplus_num_tv));

		buy(goods, 1);
		waitFor(toastIs("商品已抢光"));
		activity.getSupportFragmentManager().popBackStackImmediate();
		buy(goods, 0);
		activity.findViewById(R.id.line_addr_detail).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivity();
		// A result for request 0x1004 with no data is refused with 收货地址没选好; the second result
		// carries the first of the user's addresses under "address".
		shadowOf(activity).receiveResult(pick, 0x1004, null);
		assertEquals("收货地址没选好", lastToast());
		Bundle picked = new Bundle();
		picked.putSerializable("address", AddressApi.getAddressList(uid).get(0));
		shadowOf(activity).receiveResult(pick, 0x1004, new Intent().putExtras(picked));
		// Idling applies the picked address to the view before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("湖滨路8号", text(activity, R.id.tv_addr_detail));
		activity.findViewById(R.id.bt_submit).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return activity.isFinishing();
			}
		});
		// After ordering, the screen finishes, toasts 下单成功 and opens OrderDetailActivity; order 1
		// totals 6.90 and the promotion_goods row of goods 4 holds 4.
		assertEquals("下单成功", lastToast());
		assertEquals(OrderDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent()
				.getClassName());
		assertEquals("6.90", order(1).get("total_money").getAsString());
		assertEquals(4, server.getStore().find("promotion_goods", "goods_id", "4").get("number").getAsInt());
	}

	@Test
	public void saleEndsWhenTheCountdownRunsOut() {
		// The sale ends 2 seconds from now, so its countdown runs out within the test.
		String sale = addSale(2);
		// Only goods 4 gets a promotion_goods row, though goods_ids names 4 and 5, and the list
		// waits for exactly one row.
		addSaleGoods(sale, 4, "6.90", 5);
		Bundle bundle = new Bundle();
		bundle.putString("data_id", sale);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LimitShopingActivity_.class).putExtra("bundle",
				bundle);
		final Activity activity = Robolectric.buildActivity(LimitShopingActivity_.class, intent).setup().get();
		final GridView goods = ((PullToRefreshGridView) activity.findViewById(R.id.limit_shop_pullToRefreshView_pv))
				.getRefreshableView();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return goods.getCount() == 1;
			}
		});
		assertEquals(View.VISIBLE, button(goods).getVisibility());
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text(activity, R.id.chane_limit_shop_limit_time_tv).equals("活动已结束");
			}
		});
		// Once the text reads 活动已结束, the seconds field shows 00 and row 0's buy button is GONE,
		// where it was VISIBLE before.
		assertEquals("00", text(activity, R.id.chane_limit_shop_second_et));
		assertEquals(View.GONE, button(goods).getVisibility());
	}

	@Test
	public void promotionGoodsAreListedByPopularityAndBought() {
		JsonArray ids = new JsonArray();
		ids.add(6);
		ids.add(9);
		// The seed's promotion 1 is pointed at goods 6 and 9, and shop 3 is marked with
		// is_delivery "0", before the tab is opened.
		server.getStore().find("activities", "id", "1").add("goods_ids", ids);
		server.getStore().find("shops", "id", "3").addProperty("is_delivery", "0");
		Intent opened = openPromotion(0, R.id.main_activity_type_zero_item_ll);
		assertEquals(ActivitesGoodsListActivity.class.getName(), opened.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(ActivitesGoodsListActivity.class, opened).setup().get();
		final GridView goods = ((PullToRefreshGridView) activity.findViewById(R.id.pullToRefreshView))
				.getRefreshableView();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return goods.getCount() == 2;
			}
		});
		// The row of a shop that does not deliver, bound after the other, leaves the cart bar up.
		goods.getAdapter().getView(1, null, goods);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.good_list_cart_rl).getVisibility());
		View first = goods.getAdapter().getView(0, null, goods);
		assertEquals("东方树叶绿茶", text(first, R.id.tv_name));
		// The message shown when nothing is found is written at 16sp.
		assertEquals(16 * activity.getResources().getDisplayMetrics().scaledDensity,
				((TextView) goods.getEmptyView()).getTextSize(), 0.01f);
		first.findViewById(R.id.bt_purphase).performClick();
		// Buying row 0 puts its goods in the cart, and the cart badge shows 1.
		assertEquals("1", text(activity, R.id.public_cart_in_number));
	}

	/** Clicks the view of the seed's promotion at that row of the promotions tab in 湖滨花园; answers what it opens. */
	private static Intent openPromotion(int row, int view) {
		// The cookie is saved before HomeActivity is built, so the tab opens for community 3 in
		// city 1.
		new UserCookie(RuntimeEnvironment.getApplication()).saveCookieLocation("1", "杭州市", "2", "上城区", "3",
				"湖滨花园", "2", "湖滨生活圈");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.action_promotion).performClick();
		// Idling runs what the tab click queued on the main looper before the grid is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		final GridView promotions = ((PullToRefreshGridView) home.findViewById(R.id.main_ativity_activity_list_prgv))
				.getRefreshableView();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return promotions.getCount() == 3;
			}
		});
		// getView builds a fresh row for that position, and the click goes to the given view
		// inside it.
		promotions.getAdapter().getView(row, null, promotions).findViewById(view).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	private static void buy(GridView goods, int position) {
		// Idling lets the click's queued work finish, so a following toast or fragment is there to
		// check.
		button(goods, position).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static View button(GridView goods) {
		return button(goods, 0);
	}

	private static View button(GridView goods, int position) {
		return goods.getAdapter().getView(position, null, goods).findViewById(R.id.limit_shop_good_limit_bt);
	}

	/** A flash sale of 邻家便利店 on goods 4 and 5, left running for the given seconds, opened as a promotion. */
	private String addSale(long seconds) {
		JsonObject row = new JsonObject();
		row.addProperty("action_type", "0");
		row.addProperty("action_name", "周末限时抢购");
		row.addProperty("contents", "限量抢购");
		row.addProperty("action", "action_view");
		row.addProperty("store_id", 2);
		JsonArray ids = new JsonArray();
		ids.add(4);
		ids.add(5);
		row.add("goods_ids", ids);
		row.addProperty("city_id", 1);
		// end_time is in seconds: currentTimeMillis() / 1000 plus the given span, so 5 000 ms with
		// 2 seconds gives 7.
		row.addProperty("end_time", System.currentTimeMillis() / 1000 + seconds);
		server.getStore().insert("activities", "id", row);
		// The id is read back from row after insert and is used both as param and as the sale id
		// returned.
		row.addProperty("param", row.get("id").getAsString());
		return row.get("id").getAsString();
	}

	private void addSaleGoods(String sale, int goodsId, String price, int stock) {
		JsonObject row = new JsonObject();
		row.addProperty("action_id", sale);
		row.addProperty("goods_id", goodsId);
		row.addProperty("promation_price", price);
		row.addProperty("number", stock);
		// The row ties the goods to the sale by action_id, with promation_price as a string and
		// number as the stock.
		server.getStore().insert("promotion_goods", "id", row);
	}

	private static Callable<Boolean> toastIs(final String text) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Compares against the inherited lastToast; passed to waitFor for answers that
				// come after the click.
				return text.equals(lastToast());
			}
		};
	}
}
