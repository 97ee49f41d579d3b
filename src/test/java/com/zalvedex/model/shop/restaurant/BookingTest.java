/*
 * Robolectric tests of table booking. EatShopDetailSubscribeActivity offers time slots for
 * tomorrow and a people wheel. Picking a slot either starts EatShopActvity to choose dishes or,
 * when carts came in with the intent, goes straight to the reservation confirm screen. The booking
 * screen is reached through TakeawayMenuTest.openMenu with UserSession.MENU_BOOK, and dishes are
 * found with that class's dish helper. Picked portions are kept in SubscribeCartDao, which the
 * first test reads back. Every expected date comes from tomorrowsDate on the device clock.
 */
package com.zalvedex.model.shop.restaurant;

import static com.zalvedex.model.shop.restaurant.TakeawayMenuTest.dish;
import static com.zalvedex.model.shop.restaurant.TakeawayMenuTest.openMenu;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.zalvedex.ServerTestCase;
import com.zalvedex.ac.R;
import com.zalvedex.api.UserApi;
import com.zalvedex.model.shop.restaurant.subcribe.EatShopDetailSubscribeActivity;
import com.zalvedex.mtools.dao.SubscribeCartDao;
import com.zalvedex.mtools.dao.UserDao;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Cart;

import antistatic.spinnerwheel.AbstractWheel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Callable;

/** Booking a table (time and people), then picking the dishes for it and going on to the reservation confirm. */
public class BookingTest extends ServerTestCase {

	@Before
	public void logIn() {
		// Clearing UserSession.user first means the session cannot keep a user from an earlier
		// test instead of the one registered here.
		UserSession.user = null;
		new UserDao(RuntimeEnvironment.getApplication()).insertUser(
				UserApi.register("ding@example.com", "13800000012", "pw", "xiaoding"));
	}

	@Test
	public void aTableIsBookedAndItsDishesPicked() {
		// With MENU_BOOK, openMenu opens the booking screen for store 1.
		Activity booking = openMenu(1, UserSession.MENU_BOOK);
		GridView tomorrow = pickTomorrow(booking);
		// The first slot offered for tomorrow is 10:00.
		assertEquals("10:00", ((android.widget.TextView) tomorrow.getAdapter().getView(0, null, tomorrow)
				.findViewById(R.id.item_eat_shop_subscribe_time_tv)).getText().toString());
		((AbstractWheel) booking.findViewById(R.id.eat_shop_subscribe_people_num_lv)).setCurrentItem(3);
		// Position 1 is the slot after 10:00, and the intent carries it as payTime 10:30.
		tomorrow.performItemClick(null, 1, 1);
		Intent next = shadowOf(booking).getNextStartedActivity();
		assertEquals(EatShopActvity.class.getName(), next.getComponent().getClassName());
		String date = tomorrowsDate();
		assertEquals(date, next.getStringExtra("payDate"));
		assertEquals("10:30", next.getStringExtra("payTime"));
		assertEquals(4, next.getIntExtra("peopleNum", 0));

		// The dish menu is built from the recorded intent. Its title joins the date, time and
		// people count from the extras.
		Activity menu = Robolectric.buildActivity(EatShopActvity.class, next).setup().get();
		assertEquals("预订" + date + " 10:30(4人份),请点菜：", text(menu, R.id.eat_shop_subscribe_title_text_tv));
		final ListView dishes = (ListView) menu.findViewById(R.id.eat_shop_goods_list_xv);
		// The dish list fills after a request. The wait needs more than 3 rows so that row 1, used
		// next, is present.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return dishes.getAdapter() != null && dishes.getAdapter().getCount() > 3;
			}
		});
		View fish = dish(dishes, 1);
		// The first add button puts in one portion. Then +1, +1 and -1 give 1 + 1 + 1 - 1 = 2,
		// read back with getGoodsNum(2) and shown as 共2份.
		fish.findViewById(R.id.eat_shop_good_item_shu_add_bt).performClick();
		View counter = fish.findViewById(R.id.eat_shop_good_item_shu_addAndSubView);
		counter.findViewById(R.id.add).performClick();
		counter.findViewById(R.id.add).performClick();
		counter.findViewById(R.id.sub).performClick();
		assertEquals(2, new SubscribeCartDao(menu).getGoodsNum(2));
		assertEquals("共2份", text(menu, R.id.tv_eatshop_ordered_id));

		// Going to the cart starts the confirm screen, whose class is compared by its name as a
		// string.
		menu.findViewById(R.id.eat_shop_cart_goto_cart_bt).performClick();
		Intent confirm = shadowOf(menu).getNextStartedActivity();
		assertEquals("com.zalvedex.model.order.reservorder.ReserveOrderConfirmActivity",
				confirm.getComponent().getClassName());
		assertEquals(1, confirm.getIntExtra("storeId", 0));
		// Entering through the store menu gives isEntrance RESERVATION_STORE. The later test
		// expects RESERVATION_ORDER_CONFIRM when carts come in first.
		assertEquals(UserSession.RESERVATION_STORE, confirm.getIntExtra("isEntrance", 0));
		assertEquals(4, confirm.getIntExtra("peopleNum", 0));
		assertEquals("10:30", confirm.getStringExtra("payTime"));
		// The one dish arrives as a single Cart with num 2.
		ArrayList<?> carts = (ArrayList<?>) confirm.getSerializableExtra("carts");
		assertEquals(1, carts.size());
		assertEquals(2, ((Cart) carts.get(0)).getNum());
	}

	@Test
	public void aDishTakenOffAndPickedAgainCountsOnce() {
		Activity booking = openMenu(1, UserSession.MENU_BOOK);
		pickTomorrow(booking).performItemClick(null, 1, 1);
		Activity menu = Robolectric.buildActivity(EatShopActvity.class, shadowOf(booking).getNextStartedActivity()).setup().get();
		final ListView dishes = (ListView) menu.findViewById(R.id.eat_shop_goods_list_xv);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return dishes.getAdapter() != null && dishes.getAdapter().getCount() > 3;
			}
		});
		View fish = dish(dishes, 1);
		View counter = fish.findViewById(R.id.eat_shop_good_item_shu_addAndSubView);
		// Add button gives 1, sub gives 0, add button again gives 1, and add gives 2. The dish
		// must count as one entry of 2, not as two entries.
		fish.findViewById(R.id.eat_shop_good_item_shu_add_bt).performClick();
		counter.findViewById(R.id.sub).performClick();
		fish.findViewById(R.id.eat_shop_good_item_shu_add_bt).performClick();
		counter.findViewById(R.id.add).performClick();
		assertEquals("共2份", text(menu, R.id.tv_eatshop_ordered_id));
	}

	@Test
	public void dishesPickedBeforeTheTimeGoStraightToTheConfirm() {
		// A carts extra means the dishes were chosen already, and one empty Cart is enough to take
		// that path.
		ArrayList<Cart> carts = new ArrayList<Cart>();
		carts.add(new Cart());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EatShopDetailSubscribeActivity.class)
				.putExtra("storeId", 4).putExtra("carts", carts);
		Activity booking = Robolectric.buildActivity(EatShopDetailSubscribeActivity.class, intent).setup().get();
		// Picking slot 0 starts the confirm screen directly, with no dish menu.
		pickTomorrow(booking).performItemClick(null, 0, 0);
		Intent confirm = shadowOf(booking).getNextStartedActivity();
		assertEquals("com.zalvedex.model.order.reservorder.ReserveOrderConfirmActivity",
				confirm.getComponent().getClassName());
		assertEquals(UserSession.RESERVATION_ORDER_CONFIRM, confirm.getIntExtra("isEntrance", 0));
		// With the wheel left untouched, peopleNum comes out 1.
		assertEquals(1, confirm.getIntExtra("peopleNum", 0));
		assertEquals(1, ((ArrayList<?>) confirm.getSerializableExtra("carts")).size());
	}

	@Test
	public void aClosedShopOffersNoTime() {
		// Shop 1 is marked closed in the server store before the screen opens. Once loading ends,
		// the no-data panel must show instead of times.
		server.getStore().find("shops", "id", "1").addProperty("isclose", "1");
		final Activity booking = openMenu(1, UserSession.MENU_BOOK);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return booking.findViewById(R.id.eat_shop_service_loading_ll).getVisibility() == View.GONE;
			}
		});
		assertEquals(View.VISIBLE, booking.findViewById(R.id.eat_shop_service_all_nodata_ll).getVisibility());
	}

	private static GridView pickTomorrow(Activity booking) {
		final GridView tomorrow = (GridView) booking.findViewById(R.id.eat_shop_subscribe_tomorrow_gv);
		// The grid's adapter appears only after the times load, so the test waits before clicking
		// the tomorrow tab.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return tomorrow.getAdapter() != null;
			}
		});
		// Clicking the tomorrow tab must show the grid and put tomorrow's date in the label.
		booking.findViewById(R.id.eat_shop_subscribe_tomorrow_ll).performClick();
		assertEquals(View.VISIBLE, tomorrow.getVisibility());
		assertEquals(tomorrowsDate(), text(booking, R.id.eat_shop_subscribe_tomorrow_down_text));
		return tomorrow;
	}

	/**
	 * Uses the same yyyy-MM-dd form as the payDate extra and the tab label, with the default time
	 * zone.
	 */
	private static String tomorrowsDate() {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, 1);
		return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
	}
}
