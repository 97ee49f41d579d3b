/*
 * Tests the booking checkout two ways. ReserveOrderConfirmActivity gets its Cart list, visit time
 * and party size in the intent; CartConfirmActivity in mode "2" reads the local cart. Both must
 * finish into ReserveOrderSuccessActivity and leave a booking order whose reserve_time, people_num
 * and total_money are in the server store. The first test also checks the contact phone validation
 * and what the success and detail screens show. The second checks that submit waits for a visit
 * time picked in a dialog, and that the local cart ends empty.
 */
package com.zalvedex.model.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.zalvedex.ac.R;
import com.zalvedex.model.order.info.OrderDetailActivity;
import com.zalvedex.model.order.originorder.CartConfirmActivity;
import com.zalvedex.model.order.reservorder.ReserveOrderConfirmActivity;
import com.zalvedex.model.order.result.ReserveOrderSuccessActivity;
import com.zalvedex.mtools.dao.CartDao;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Cart;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Booking from the restaurant and from the cart: the booked dishes, the visit, the contact, and the booking made. */
public class ReservationOrderTest extends OrderTestCase {

	@Test
	public void bookingIsSubmittedWithAValidPhoneAndShown() {
		logIn("0");
		// These Cart objects are built in memory and passed in the intent; they are not saved to
		// the local cart.
		ArrayList<Cart> carts = new ArrayList<Cart>();
		carts.add(cart(1, 32.00f, 2));
		carts.add(cart(3, 15.00f, 1));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReserveOrderConfirmActivity.class)
				.putExtra("storeId", 1).putExtra("isEntrance", UserSession.RESERVATION_ORDER_CONFIRM)
				.putExtra("payDate", "2026-12-20").putExtra("payTime", "18:00").putExtra("peopleNum", 3)
				.putExtra("carts", carts);
		final Activity activity = Robolectric.buildActivity(ReserveOrderConfirmActivity.class, intent).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.lv_cart);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		// 2 x 32.00 + 1 x 15.00 = 79.00, with no fare added.
		assertEquals("￥79.00", ((TextView) activity.findViewById(R.id.tv_amount)).getText().toString());
		// The shop row joins the payDate, payTime and peopleNum extras into one line.
		assertEquals("消费时间：2026-12-20 18:00 | 消费人数：3人", ((TextView) list.getAdapter().getView(0, null, list)
				.findViewById(R.id.item_eat_shop_order_confirm_time_peoper_num_tv)).getText().toString());

		// Online payment is chosen, and the success screen later shows it.
		activity.findViewById(R.id.paypal_chk).performClick();
		((EditText) activity.findViewById(R.id.order_reserve_order_contacts_et)).setText("李四");
		((EditText) activity.findViewById(R.id.order_reserve_order_contacts_phone_et)).setText("1380000");
		// A seven-digit phone is refused with a toast, and nothing is submitted.
		activity.findViewById(R.id.bt_submit).performClick();
		assertEquals("请输入正确的联系电话", lastToast());
		((EditText) activity.findViewById(R.id.order_reserve_order_contacts_phone_et)).setText("13800000021");
		activity.findViewById(R.id.bt_submit).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return activity.isFinishing();
			}
		});
		// The success screen gets the new order's id as a string extra.
		Intent shown = shadowOf(activity).getNextStartedActivity();
		assertEquals(ReserveOrderSuccessActivity.class.getName(), shown.getComponent().getClassName());
		assertEquals("1", shown.getStringExtra("order_id"));
		assertEquals("2026-12-20 18:00", order(1).get("reserve_time").getAsString());
		assertEquals("3", order(1).get("people_num").getAsString());
		assertEquals("79.00", order(1).get("total_money").getAsString());
		final Activity success = Robolectric.buildActivity(ReserveOrderSuccessActivity.class, shown).setup().get();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text(success, R.id.reserve_success_payment_tv).equals("在线支付");
			}
		});
		// The detail screen of order 1 shows the contact given here and the unpaid state.
		final Activity detail = Robolectric.buildActivity(OrderDetailActivity.class,
				new Intent().putExtra("orderId", "1")).setup().get();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text(detail, R.id.pracher_name).equals("李四");
			}
		});
		assertEquals("13800000021", text(detail, R.id.call_phone));
		assertEquals("待付款", text(detail, R.id.tv_order_list_order_status));
	}

	@Test
	public void cartBookingNeedsAVisitTimeAndLeavesTheCart() {
		logIn("0");
		// Goods 1 of store 1 goes into the local cart, which the booking must empty.
		addToCart(1, 1, 32.00f, 1);
		HashSet<Integer> ids = new HashSet<Integer>();
		ids.add(1);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CartConfirmActivity.class).putExtra("sets", ids)
				.putExtra("mode", "2");
		final Activity activity = Robolectric.buildActivity(CartConfirmActivity.class, intent).setup().get();
		// Without a visit time, submit only shows a toast.
		activity.findViewById(R.id.bt_submit).performClick();
		assertEquals("亲，您没有选择到店消费时间!", lastToast());

		activity.findViewById(R.id.cb_reserv_time).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		((TimePicker) picker.findViewById(R.id.timePicker)).setCurrentHour(12);
		((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(2026, 11, 20);
		// The date picker's month 11 is zero-based, so it matches the 12 checked in reserve_time.
		picker.findViewById(R.id.bt_ok).performClick();
		activity.findViewById(R.id.bt_submit).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return activity.isFinishing();
			}
		});
		assertEquals(ReserveOrderSuccessActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Only the prefix up to the hour is checked, since the picker's minutes are left as they
		// were.
		assertTrue(order(1).get("reserve_time").getAsString().startsWith("2026-12-20 12:"));
		// The booked goods leave the local cart.
		assertEquals(0, new CartDao(activity).listCarts().size());
	}

	/**
	 * Every cart line built here belongs to store 1, the store the first test books.
	 */
	private static Cart cart(int goodsId, float price, int num) {
		Cart cart = new Cart();
		cart.setGoods_id(goodsId);
		cart.setStore_id(1);
		cart.setStore_name("老王家常菜");
		cart.setName("goods" + goodsId);
		cart.setPrice(price);
		cart.setNum(num);
		return cart;
	}
}
