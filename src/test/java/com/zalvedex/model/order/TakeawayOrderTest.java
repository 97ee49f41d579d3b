/*
 * Drives TaskAwayCartConfirmActivity for store 1 over goods in the local cart, then reads the
 * placed order back from the server store. Each test opens the screen and waits for its amount,
 * sets its options, then calls submit. submit clicks the button and waits until the activity shows
 * its result views, detected by order_money. The cash test follows the balance, ship time and
 * remark into the order. The online test checks that a failed payment opens
 * OrderSuccessDialogActivity and leaves the order's status at 4.
 */
package com.zalvedex.model.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.model.order.info.OrderDetailActivity;
import com.zalvedex.model.order.result.OrderSuccessDialogActivity;
import com.zalvedex.model.order.taskawayorder.TaskAwayCartConfirmActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The restaurant's takeaway checkout: ship time, remark, balance, cash or online, and the result screen. */
public class TakeawayOrderTest extends OrderTestCase {

	@Test
	public void cashOrderTakesTheChosenTimeRemarkAndBalance() {
		// The balance of 8.00 is less than the order, so all of it is used.
		logIn("8.00");
		addToCart(3, 1, 15.00f, 1);
		Activity activity = open();
		TextView amount = (TextView) activity.findViewById(R.id.tv_amount);
		// 15.00 + fare 5.00, less the balance of 8
		assertEquals("￥12.00", amount.getText().toString());
		activity.findViewById(R.id.cart_confirm_balance_select_cb).performClick();
		// Unchecking shows the full 20.00, and checking again restores 12.00 for the submit.
		assertEquals("￥20.00", amount.getText().toString());
		activity.findViewById(R.id.cart_confirm_balance_select_cb).performClick();
		assertEquals("￥12.00", amount.getText().toString());

		activity.findViewById(R.id.cb_delivery_time_select).performClick();
		Dialog times = ShadowDialog.getLatestDialog();
		ListView list = (ListView) times.findViewById(R.id.listView);
		// The picked slot's text is read from the adapter, so the check follows whatever slots the
		// dialog lists.
		shadowOf(list).performItemClick(1);
		String slot = (String) list.getAdapter().getItem(1);
		((EditText) ((ListView) activity.findViewById(R.id.lv_cart)).getAdapter().getView(0, null, null)
				.findViewById(R.id.et_remark)).setText("少放辣");
		// The remark was typed into the shop row of lv_cart just before this.
		submit(activity);

		assertEquals(slot, order(1).get("delivery_time").getAsString());
		assertEquals("少放辣", order(1).get("memo").getAsString());
		assertEquals("8.00", order(1).get("balance_amount").getAsString());
		// The result view shows 12.00, the amount left after the balance, and a cash order gets no
		// pay button.
		assertEquals("￥12.00", text(activity, R.id.order_money));
		assertEquals(View.GONE, activity.findViewById(R.id.pay_bt).getVisibility());
		// The view button opens the detail screen for order 1.
		activity.findViewById(R.id.watch_bt).performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1", detail.getStringExtra("orderId"));
	}

	@Test
	public void onlineOrderStaysUnpaidWhenThePaymentFails() {
		logIn("0");
		addToCart(2, 1, 48.00f, 1);
		final Activity activity = open();
		activity.findViewById(R.id.paypal_chk).performClick();
		submit(activity);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.pay_bt).getVisibility());
		activity.findViewById(R.id.pay_bt).performClick();
		// The result screen starts after the payment answer. peekNextStartedActivity waits without
		// taking the intent, which getNextStartedActivity then reads.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(activity).peekNextStartedActivity() != null;
			}
		});
		Intent result = shadowOf(activity).getNextStartedActivity();
		assertEquals(OrderSuccessDialogActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("支付失败", result.getStringExtra("message"));
		assertEquals(4, order(1).get("status").getAsInt());
	}

	/**
	 * The extra key is stroeId, as written. The wait keeps callers from reading an empty amount.
	 */
	private static Activity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskAwayCartConfirmActivity.class);
		Activity activity = Robolectric.buildActivity(TaskAwayCartConfirmActivity.class, intent.putExtra("stroeId", 1))
				.setup().get();
		waitFor(CartOrderTest.shown((TextView) activity.findViewById(R.id.tv_amount)));
		return activity;
	}

	private static void submit(final Activity activity) {
		activity.findViewById(R.id.bt_submit).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// order_money exists only in the result views, so finding it marks that the order
				// was placed.
				return activity.findViewById(R.id.order_money) != null;
			}
		});
		assertEquals("下单完成", lastToast());
	}
}
