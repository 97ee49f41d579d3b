/*
 * Tests OrderListActivity and OrderDetailActivity over orders that placeOrder posts to the server
 * store: payment 18 leaves an order unpaid, payment 21 leaves one waiting for receipt. Each screen
 * is built with Robolectric and its buttons are pressed. The test then waits on the resulting
 * toast, status text or list row, built by toastIs, statusIs and row, because the screens update
 * only after the server answers. Paying fails until PayTask.setAnswer is given a 9000 status, so
 * the pay buttons show the failure toast and leave the order unpaid. The service-order test
 * switches to a success answer and back.
 */
package com.zalvedex.model.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.alipay.sdk.app.PayTask;
import com.zalvedex.ac.R;
import com.zalvedex.model.order.info.OrderDetailActivity;
import com.zalvedex.model.order.list.OrderListActivity;
import com.zalvedex.model.order.result.EvaluationActivity;
import com.zalvedex.model.shop.supermart.shopview.ShopHomeFragmentActivity;
import com.zalvedex.utils.DataProvider;

import java.util.HashMap;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** My orders and an order's detail: its state, log and actions (pay, cancel, reminder, receipt) and its review. */
public class OrderDetailTest extends OrderTestCase {

	@Test
	public void unpaidOrderOpensFromTheListStaysUnpaidAndIsCancelled() {
		logIn("0");
		// Order 1 is paid online and order 2 in cash, so the two start in different states.
		placeOrder(5, "18");
		placeOrder(4, "21");
		Intent list = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("type", 2);
		Activity orders = Robolectric.buildActivity(OrderListActivity.class, list).setup().get();
		final ListView rows = (ListView) orders.findViewById(R.id.order_list_item_lv);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// With type 2 the adapter has three rows and position 1 holds order 1; row()
				// likewise skips the first and last positions.
				return rows.getAdapter() != null && rows.getAdapter().getCount() == 3;
			}
		});
		// ListView.performItemClick takes the view, position and id. The row click starts the
		// detail screen with the orderId extra read below.
		rows.performItemClick(null, 1, 1);
		Intent opened = shadowOf(orders).getNextStartedActivity();
		assertEquals("1", opened.getStringExtra("orderId"));

		final Activity detail = open(opened);
		assertEquals("待付款", text(detail, R.id.tv_order_list_order_status));
		assertEquals("￥42.00", text(detail, R.id.total_price));
		detail.findViewById(R.id.order_detail_pay_bt).performClick();
		// The failed payment does not move the order out of the unpaid state.
		waitFor(toastIs("支付失败"));
		assertEquals("待付款", text(detail, R.id.tv_order_list_order_status));

		detail.findViewById(R.id.order_detail_cancel_bt).performClick();
		waitFor(toastIs("订单已取消"));
		// The status changes only after the cancel reply reloads the order, so it is waited for
		// rather than read right after the toast.
		waitFor(statusIs(detail, "已取消"));
		assertEquals(View.GONE, detail.findViewById(R.id.order_detail_cancel_bt).getVisibility());
		// The cancel button is now hidden, and the log grid holds two entries.
		assertEquals(2, ((GridView) detail.findViewById(R.id.traceInsideScrollingGridView)).getAdapter().getCount());
	}

	@Test
	public void receivedOrderIsReviewedOnceItHasText() {
		logIn("0");
		placeOrder(4, "21");
		// open also accepts a bare intent carrying only the orderId, since it sets the target
		// class itself.
		final Activity detail = open(new Intent().putExtra("orderId", "1"));
		assertEquals("待收货", text(detail, R.id.tv_order_list_order_status));
		// After the reminder toast the button is hidden; this is polled because the hiding follows
		// the server reply.
		detail.findViewById(R.id.order_detail_call_attention_to_bt).performClick();
		waitFor(toastIs("已提醒商家"));
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return detail.findViewById(R.id.order_detail_call_attention_to_bt).getVisibility() == View.GONE;
			}
		});
		// Confirming receipt completes the order, which makes the review button on the goods row
		// visible.
		detail.findViewById(R.id.order_detai_get_goods_ok_bt).performClick();
		waitFor(statusIs(detail, "已完成"));
		GridView goods = (GridView) detail.findViewById(R.id.goodsInsideScrollingGridView);
		// getView builds the first goods row afresh from the adapter, so it shows the current
		// state.
		View eval = goods.getAdapter().getView(0, null, goods).findViewById(R.id.bt_eval);
		assertEquals(View.VISIBLE, eval.getVisibility());
		eval.performClick();
		Intent review = shadowOf(detail).getNextStartedActivity();
		assertEquals(EvaluationActivity.class.getName(), review.getComponent().getClassName());

		final Activity evaluation = Robolectric.buildActivity(EvaluationActivity.class, review).setup().get();
		// An empty review is refused with a toast, and the screen stays open.
		evaluation.findViewById(R.id.bt_submit).performClick();
		waitFor(toastIs("评价失败，请填写评价内容"));
		assertFalse(evaluation.isFinishing());
		((RatingBar) evaluation.findViewById(R.id.rb_dispatching_speed)).setProgress(4);
		((EditText) evaluation.findViewById(R.id.et_content)).setText("很好吃");
		// The speed bar's progress of 4 is what the stored comment's score_speed reads back below.
		evaluation.findViewById(R.id.bt_submit).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return evaluation.isFinishing();
			}
		});
		assertEquals(4, server.getStore().find("comments", "goods_id", "4").get("score_speed").getAsInt());
		// A completed order cannot be cancelled; the refusal toast is waited for.
		detail.findViewById(R.id.order_detail_cancel_bt).performClick();
		waitFor(toastIs("订单不能取消"));
		// The goods row shows the reviewed state only after the detail reloads, so a fresh row is
		// built on each poll.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				GridView goods = (GridView) detail.findViewById(R.id.goodsInsideScrollingGridView);
				return text(goods.getAdapter().getView(0, null, goods), R.id.goods_status_tv).equals("已评价");
			}
		});
		// Reviewing gives the user a positive score.
		assertTrue(server.getStore().find("users", "uid", uid).get("score").getAsInt() > 0);
	}

	@Test
	public void rowButtonsActOnTheirOrderAndTheListShowsItsNewState() {
		logIn("0");
		placeOrder(5, "18");
		placeOrder(4, "21");
		// No type extra is passed. Rows are found by order number and status through row(), since
		// each action reloads the list.
		Activity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
		ListView rows = (ListView) orders.findViewById(R.id.order_list_item_lv);
		row(rows, "1", "待付款").findViewById(R.id.order_list_pay_btn).performClick();
		waitFor(toastIs("支付失败"));
		row(rows, "1", "待付款").findViewById(R.id.order_list_cancel_btn).performClick();
		waitFor(toastIs("订单已取消"));
		// The result is unused; the call only waits for order 1 to show as cancelled.
		row(rows, "1", "已取消");

		View shipped = row(rows, "2", "待收货");
		// Both the logistics button and the store name start a screen for order 2.
		shipped.findViewById(R.id.order_list_logistics_btn).performClick();
		assertEquals("2", shadowOf(orders).getNextStartedActivity().getStringExtra("orderId"));
		shipped.findViewById(R.id.tv_order_list_store_name).performClick();
		assertEquals("2", shadowOf(orders).getNextStartedActivity().getStringExtra("orderId"));
		shipped.findViewById(R.id.order_list_getgoods_btn).performClick();
		waitFor(toastIs("确认收货成功"));
		// The completed order's review button opens EvaluationActivity for its goods, whose name
		// matches the server's goods table.
		row(rows, "2", "已完成").findViewById(R.id.order_list_appraise_btn).performClick();
		Activity evaluation = Robolectric.buildActivity(EvaluationActivity.class,
				shadowOf(orders).getNextStartedActivity()).setup().get();
		assertEquals(server.getStore().find("goods", "id", "4").get("name").getAsString(), text(evaluation, R.id.tv_name));
	}

	@Test
	public void serviceOrderRowsDialOpenTheirShopAndPay() {
		logIn("0");
		// A booking is posted straight to the server with reserve_submit, then listed with type 5.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "reserve_submit");
		params.put("uid", uid);
		params.put("cart_data", "[{\"goods_id\":1,\"num\":1}]");
		params.put("reserve_time", "2026-12-20 18:00");
		params.put("payment_id", "18");
		DataProvider.doPost(params);
		Intent list = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("type", 5);
		ActivityController<OrderListActivity> screen = Robolectric.buildActivity(OrderListActivity.class, list).setup();
		Activity orders = screen.get();
		ListView rows = (ListView) orders.findViewById(R.id.order_list_item_lv);
		assertEquals("老王家常菜", rows(rows, R.id.service_order_list_store_name_tv).get(0));
		View row = rows.getAdapter().getView(1, null, rows);
		row.findViewById(R.id.service_order_list_store_phone_iv).performClick();
		// The phone icon starts a dial intent whose data is a tel: URI of the shop's number.
		assertEquals("tel:0571-88120001", shadowOf(orders).getNextStartedActivity().getDataString());
		row.findViewById(R.id.service_order_list_store_name_tv).performClick();
		Intent shop = shadowOf(orders).getNextStartedActivity();
		assertEquals(ShopHomeFragmentActivity.class.getName(), shop.getComponent().getClassName());
		// The shop name opens the shop home with a storeId extra of 1.
		assertEquals(1, shop.getIntExtra("storeId", 0));
		row.findViewById(R.id.service_order_list_pay_btn).performClick();
		waitFor(toastIs("支付失败"));
		// With a 9000 status the second pay press succeeds. The finally block restores the failing
		// answer even if the wait fails, so other tests still see failure.
		PayTask.setAnswer("resultStatus={9000};memo={};result={}");
		try {
			row.findViewById(R.id.service_order_list_pay_btn).performClick();
			waitFor(toastIs("支付成功"));
		} finally {
			PayTask.setAnswer("resultStatus={4000};memo={订单支付失败};result={}");
		}
		// The list's reload after the payment may still be under way; the closed list drops its answer.
		screen.pause().stop().destroy();
	}

	/** Waits until the list shows the order in the given state, and gives its row. */
	private static View row(final ListView rows, final String id, final String status) {
		// A one-element array lets the lambda hand the row out; when the wait succeeds, it holds
		// the matching view.
		final View[] found = new View[1];
		waitFor(() -> {
			// Only positions 1 to count - 2 are searched. The views are rebuilt on each poll, so
			// new texts are seen.
			for (int i = 1; i < rows.getAdapter().getCount() - 1; i++) {
				found[0] = rows.getAdapter().getView(i, null, rows);
				// The order number text carries a label prefix, so the id is compared with that
				// prefix in front.
				if (text(found[0], R.id.tv_order_list_sn).equals("订单号：" + id)
						&& text(found[0], R.id.tv_order_list_order_status).equals(status)) {
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	private static Activity open(Intent intent) {
		// setClass points any intent, whether taken from the list or built bare, at the detail
		// screen.
		intent.setClass(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
		Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
		// The goods grid gets its adapter once the order has loaded, so callers can read the
		// detail right away.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ((GridView) detail.findViewById(R.id.goodsInsideScrollingGridView)).getAdapter() != null;
			}
		});
		return detail;
	}

	private static Callable<Boolean> statusIs(final Activity detail, final String status) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text(detail, R.id.tv_order_list_order_status).equals(status);
			}
		};
	}

	private static Callable<Boolean> toastIs(final String text) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Calling equals on the expected text means a null last toast gives false instead
				// of throwing.
				return text.equals(lastToast());
			}
		};
	}
}
