/*
 * Drives CartConfirmActivity with Robolectric over goods saved in the local cart, then checks what
 * the server store holds after submit. Each test calls logIn and addToCart first, so the user,
 * address, balance and cart exist before open builds the screen. It then waits on
 * shown(tv_amount), because the amount text is filled in after the screen loads. The first two
 * tests follow the balance checkbox and a delivery change through the shown amount and into the
 * order and the user's user_money. The third deletes the user's address and walks the address
 * screens, handing each screen's result back by hand with receiveResult.
 */
package com.zalvedex.model.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.model.order.originorder.CartConfirmActivity;
import com.zalvedex.model.order.taskawayorder.TaskAwayCartConfirmActivity;
import com.zalvedex.model.user.address.AddressActivity;
import com.zalvedex.model.user.address.AddressAddActivity;

import java.util.HashSet;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Confirming the cart's goods: totals with the balance, the order it makes, and the address it needs. */
public class CartOrderTest extends OrderTestCase {

	@Test
	public void cartOrderIsPlacedWithTheBalanceAndLeavesTheCart() {
		logIn("20.00");
		// Both goods are in store 2, so the list has one shop. The goods come to 2 x 9.90 + 1 x
		// 4.50 = 24.30 before the fare.
		addToCart(4, 2, 9.90f, 2);
		addToCart(6, 2, 4.50f, 1);
		final Activity activity = open(4, 6);
		final TextView amount = (TextView) activity.findViewById(R.id.tv_amount);
		// The amount is set after the screen loads, so an assertion made before this wait could
		// read an empty text.
		waitFor(shown(amount));
		// 2 x 9.90 + 4.50 + fare 3.00 = 27.30, of which the balance pays 20
		assertEquals("湖滨路8号", ((TextView) activity.findViewById(R.id.tv_addr_detail)).getText().toString());
		// The balance starts checked: 27.30 - 20.00 = 7.30.
		assertEquals("￥7.30", amount.getText().toString());
		// Unchecking adds the 20.00 back, and the second click restores 7.30, so the balance is
		// checked again for the submit.
		activity.findViewById(R.id.cart_confirm_balance_select_cb).performClick();
		assertEquals("￥27.30", amount.getText().toString());
		activity.findViewById(R.id.cart_confirm_balance_select_cb).performClick();
		assertEquals("￥7.30", amount.getText().toString());

		activity.findViewById(R.id.bt_submit).performClick();
		// The submit is answered asynchronously, and the screen finishing marks the order as
		// placed.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return activity.isFinishing();
			}
		});
		assertEquals("下单完成", lastToast());
		// total_money keeps the full price, balance_amount holds the part paid from the balance,
		// and the user's user_money drops by that part.
		assertEquals("27.30", order(1).get("total_money").getAsString());
		assertEquals("20.00", order(1).get("balance_amount").getAsString());
		assertEquals("0.00", server.getStore().find("users", "uid", uid).get("user_money").getAsString());
		// Only goods 4 is checked here; the removal record's key is the uid and the goods id
		// joined by a colon.
		assertTrue(server.getStore().find("cart_removals", "key", uid + ":4") != null);
	}

	@Test
	public void anUncheckedBalanceStaysUnusedWhenTheDeliveryChanges() {
		logIn("20.00");
		addToCart(4, 2, 9.90f, 2);
		addToCart(6, 2, 4.50f, 1);
		final Activity activity = open(4, 6);
		final TextView amount = (TextView) activity.findViewById(R.id.tv_amount);
		waitFor(shown(amount));
		// The balance is unchecked before the delivery change, so that change must not check it
		// again.
		activity.findViewById(R.id.cart_confirm_balance_select_cb).performClick();
		ListView shops = (ListView) activity.findViewById(R.id.lv_cart);
		// getView builds a fresh row for the only shop. Its delivery text opens the AlertDialog
		// whose item 1 is picked next.
		shops.getAdapter().getView(0, null, shops).findViewById(R.id.cart_confirm_delivery_text).performClick();
		// self pickup: 2 x 9.90 + 4.50, no fare
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
		// 24.30 is the goods total with nothing taken off, so the balance stayed unused.
		assertEquals("￥24.30", amount.getText().toString());

		activity.findViewById(R.id.bt_submit).performClick();
		waitFor(activity::isFinishing);
		assertEquals("0.00", order(1).get("balance_amount").getAsString());
		// The user's 20.00 is untouched.
		assertEquals("20.00", server.getStore().find("users", "uid", uid).get("user_money").getAsString());
	}

	@Test
	public void withoutAnAddressOneIsAddedFromTheAddressListAndChosen() {
		logIn("0");
		// logIn always adds one address, so it is deleted here to leave the user with none.
		server.getStore().delete("addresses", "uid", uid);
		addToCart(4, 2, 9.90f, 1);
		Activity activity = open(4);
		waitFor(shown((TextView) activity.findViewById(R.id.tv_amount)));
		// Submitting without an address shows a toast and starts AddressActivity instead of
		// placing an order.
		activity.findViewById(R.id.bt_submit).performClick();
		assertEquals("收货地址没选好", lastToast());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(AddressActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(0, server.getStore().all("orders").size());

		// The takeaway screen refuses in the same way; its extra key is stroeId, as written.
		Activity takeaway = Robolectric.buildActivity(TaskAwayCartConfirmActivity.class,
				new Intent().putExtra("stroeId", 2)).setup().get();
		takeaway.findViewById(R.id.bt_submit).performClick();
		// The screen started by the submit is answered with result code 0x1004 and no data, and
		// the address toast still stands.
		shadowOf(takeaway).receiveResult(shadowOf(takeaway).getNextStartedActivity(), 0x1004, null);
		assertEquals("收货地址没选好", lastToast());

		// The list is built from the intent the confirm screen started, so it gets the same
		// extras.
		Activity list = Robolectric.buildActivity(AddressActivity.class, next).setup().get();
		list.findViewById(R.id.bt_empty_add_address).performClick();
		Intent adding = shadowOf(list).getNextStartedActivity();
		Activity add = Robolectric.buildActivity(AddressAddActivity.class, adding).setup().get();
		((EditText) add.findViewById(R.id.et_name)).setText("王五");
		((EditText) add.findViewById(R.id.et_phone)).setText("13800000022");
		((EditText) add.findViewById(R.id.address_detail)).setText("文二路9号");
		add.findViewById(R.id.address_add_save_bt).performClick();
		waitFor(add::isFinishing);
		// Results are passed by hand: the add screen's result goes to the list, which then
		// finishes.
		shadowOf(list).receiveResult(adding, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		assertTrue(list.isFinishing());
		// After the list's result is handed back, the last toast is still the address one, so the
		// address is chosen on a second trip below.
		shadowOf(activity).receiveResult(next, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		assertEquals("收货地址没选好", lastToast());

		activity.findViewById(R.id.bt_submit).performClick();
		next = shadowOf(activity).getNextStartedActivity();
		list = Robolectric.buildActivity(AddressActivity.class, next).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.lv_address);
		// Addresses load after setup; exactly one row is expected, the one just saved.
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
		shadowOf(rows).performItemClick(0);
		// The row click sets the list's result, which fills in tv_addr_detail on the confirm
		// screen.
		shadowOf(activity).receiveResult(next, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		assertEquals("文二路9号", ((TextView) activity.findViewById(R.id.tv_addr_detail)).getText().toString());
	}

	/**
	 * The ids go into a HashSet, so a repeated id counts once. The mode is "1" here, while the
	 * cart booking test passes "2".
	 */
	private static Activity open(int... goodsIds) {
		HashSet<Integer> ids = new HashSet<Integer>();
		for (int id : goodsIds) {
			ids.add(id);
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CartConfirmActivity.class);
		intent.putExtra("sets", ids).putExtra("mode", "1");
		return Robolectric.buildActivity(CartConfirmActivity.class, intent).setup().get();
	}

	/**
	 * True once the text is not empty; TakeawayOrderTest reuses it.
	 */
	static Callable<Boolean> shown(final TextView text) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text.getText().length() > 0;
			}
		};
	}
}
