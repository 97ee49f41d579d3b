/*
 * Exercises the promotions tab for the community saved before each test. The server's seed runs
 * three promotions there, and tests add more to the activities store with addPromotion. The tab
 * builds one kind of row per action type, loads pages as the grid is scrolled to its end, and
 * shows an empty view when loading fails. row builds a fresh view from the adapter, so checks
 * don't depend on what is on screen.
 */
package com.zalvedex.model.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalvedex.ServerTestCase;
import com.zalvedex.ac.HomeActivity;
import com.zalvedex.ac.R;
import com.zalvedex.library.widget.PullToRefreshGridView;
import com.zalvedex.mtools.dao.UserCookie;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.concurrent.Callable;

/** The promotions tab: the running promotions of the chosen community, one kind of item per action type, by pages. */
public class PromotionsTabTest extends ServerTestCase {

	@Before
	public void chooseCommunity() {
		// 湖滨花园 is served by 邻家便利店 (store 2); the seed runs three promotions there (types 0, 2 and 1).
		new UserCookie(RuntimeEnvironment.getApplication()).saveCookieLocation("1", "杭州市", "2", "上城区", "3",
				"湖滨花园", "2", "湖滨生活圈");
	}

	@Test
	public void promotionsAreListedByKindAndPagedAtTheEnd() {
		// 3 seeded + 2 + 8 added make 13 promotions. The first page shows 10 and the second brings
		// the other 3.
		addPromotion("3", "牛奶第二件半价", 6, 7);
		addPromotion("7", "饼干买一送一", 4);
		for (int i = 0; i < 8; i++) {
			addPromotion("0", "社区活动" + i);
		}

		final GridView grid = openPromotions().getRefreshableView();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return grid.getCount() == 10;
			}
		});

		// Row 0 is a type 0 promotion, so only the type 0 layout is shown and the flash-sale
		// layout is hidden.
		View banner = row(grid, 0);
		assertEquals(View.VISIBLE, banner.findViewById(R.id.main_activity_type_zero_item_ll).getVisibility());
		assertEquals(View.GONE, banner.findViewById(R.id.main_activity_type_one_item_ll).getVisibility());
		assertEquals("社区商家联合优惠，食品饮料低至八折", text(banner, R.id.main_activity_type_zero_item_content_tv));

		// Row 1, of type 2, shows the shop, its offer, the type 2 icon and a grid of three goods.
		View shopGoods = row(grid, 1);
		assertEquals(View.VISIBLE, shopGoods.findViewById(R.id.main_activity_type_two_third_item_ll).getVisibility());
		assertEquals("邻家便利店", text(shopGoods, R.id.main_activity_type_two_third_item_shop_name_tv));
		assertEquals("满50减10", text(shopGoods, R.id.main_activity_type_two_third_item_shop_content_tv));
		assertEquals(View.VISIBLE, shopGoods.findViewById(R.id.main_activity_type_two_item_icon_iv).getVisibility());
		assertEquals(3, ((GridView) shopGoods.findViewById(R.id.main_activity_type_two_third_item_noScrollGridView))
				.getAdapter().getCount());

		// Row 2, of type 1, shows one goods with its current and original prices.
		View flashSale = row(grid, 2);
		assertEquals(View.VISIBLE, flashSale.findViewById(R.id.main_activity_type_one_item_ll).getVisibility());
		assertEquals("邻家便利店", text(flashSale, R.id.main_activity_type_one_item_shop_name_tv));
		assertEquals("每日坚果", text(flashSale, R.id.main_activity_type_one_item_goods_name_tv));
		assertEquals("\uffe539.00", text(flashSale, R.id.main_activity_type_one_item_current_price_tv));
		assertEquals("\uffe549.00", text(flashSale, R.id.main_activity_type_one_item_origin_price_tv));

		// Types 3 and 7 share the shop layout and differ by their icon.
		assertEquals(View.VISIBLE, row(grid, 3).findViewById(R.id.main_activity_type_third_item_icon_iv).getVisibility());
		assertEquals(View.GONE, row(grid, 3).findViewById(R.id.main_activity_type_two_item_icon_iv).getVisibility());
		assertEquals(View.VISIBLE, row(grid, 4).findViewById(R.id.main_activity_type_four_item_icon_iv).getVisibility());

		// Scrolling to the last item brings the second page, added below the first.
		scrollToEnd(grid);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return grid.getCount() == 13;
			}
		});
		// The last row of the second page is the last type 0 promotion added, "社区活动7".
		assertEquals("社区活动7", text(row(grid, 12), R.id.main_activity_type_zero_item_content_tv));
		// There is no third page: once its empty reply is in, the list stays as it is.
		final View loading = ((View) grid.getParent().getParent()).findViewById(R.id.loading);
		scrollToEnd(grid);
		// The loading view shows as soon as the third page is asked for and hides once the empty
		// reply arrives, after which the count is still 13.
		assertEquals(View.VISIBLE, loading.getVisibility());
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return loading.getVisibility() == View.GONE;
			}
		});
		assertEquals(13, grid.getCount());
	}

	@Test
	public void failedLoadShowsNoPromotions() throws Exception {
		// The closed port makes every request fail, so the tab must end with the empty view shown,
		// the loading view hidden and no rows.
		ServerSocket socket = new ServerSocket(0);
		int closed = socket.getLocalPort();
		socket.close();
		System.setProperty("zalvedex.api.url", "http://127.0.0.1:" + closed + "/mmapi/index.php");

		final PullToRefreshGridView list = openPromotions();
		final View empty = ((View) list.getParent()).findViewById(R.id.rl_shop_catgory_null);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return empty.getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(View.GONE, ((View) list.getParent()).findViewById(R.id.loading).getVisibility());
		assertEquals(0, list.getRefreshableView().getCount());
	}

	private static PullToRefreshGridView openPromotions() {
		HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
		activity.findViewById(R.id.action_promotion).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return (PullToRefreshGridView) activity.findViewById(R.id.main_ativity_activity_list_prgv);
	}

	/** A promotion of 邻家便利店 running for a day, on the given goods; it opens the shop's promotions. */
	private void addPromotion(String type, String name, int... goodsIds) {
		JsonObject row = new JsonObject();
		row.addProperty("action_type", type);
		row.addProperty("action_name", name);
		row.addProperty("thumb", "activity/new.jpg");
		row.addProperty("contents", name);
		row.addProperty("action", "supplier_outsales");
		row.addProperty("param", "2");
		row.addProperty("store_id", 2);
		JsonArray goods = new JsonArray();
		for (int id : goodsIds) {
			goods.add(id);
		}
		row.add("goods_ids", goods);
		row.addProperty("city_id", 1);
		row.addProperty("end_time", System.currentTimeMillis() / 1000 + 86400);
		server.getStore().insert("activities", "id", row);
	}

	private static View row(GridView grid, int position) {
		return grid.getAdapter().getView(position, null, grid);
	}

	/** Shows the last item and lets the scrolling stop there, as a finger would. */
	private static void scrollToEnd(GridView grid) {
		// Robolectric does not report scroll states itself. The grid is moved to its last item,
		// the looper is idled, and the listener is then told the scroll stopped, which triggers
		// the next-page request.
		grid.setSelection(grid.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(grid).getOnScrollListener().onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}
}
