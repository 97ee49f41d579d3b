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

import com.zalvedex.ac.R;
import com.zalvedex.model.order.info.OrderDetailActivity;
import com.zalvedex.model.order.list.OrderListActivity;
import com.zalvedex.model.order.result.EvaluationActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** My orders and an order's detail: its state, log and actions (pay, cancel, reminder, receipt) and its review. */
public class OrderDetailTest extends OrderTestCase {

	@Test
	public void unpaidOrderOpensFromTheListStaysUnpaidAndIsCancelled() {
		logIn("0");
		placeOrder(5, "18");
		placeOrder(4, "21");
		Intent list = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("type", 2);
		Activity orders = Robolectric.buildActivity(OrderListActivity.class, list).setup().get();
		final ListView rows = (ListView) orders.findViewById(R.id.order_list_item_lv);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return rows.getAdapter() != null && rows.getAdapter().getCount() == 3;
			}
		});
		rows.performItemClick(null, 1, 1);
		Intent opened = shadowOf(orders).getNextStartedActivity();
		assertEquals("1", opened.getStringExtra("orderId"));

		final Activity detail = open(opened);
		assertEquals("待付款", text(detail, R.id.tv_order_list_order_status));
		assertEquals("￥42.00", text(detail, R.id.total_price));
		detail.findViewById(R.id.order_detail_pay_bt).performClick();
		waitFor(toastIs("支付失败"));
		assertEquals("待付款", text(detail, R.id.tv_order_list_order_status));

		detail.findViewById(R.id.order_detail_cancel_bt).performClick();
		waitFor(toastIs("订单已取消"));
		waitFor(statusIs(detail, "已取消"));
		assertEquals(View.GONE, detail.findViewById(R.id.order_detail_cancel_bt).getVisibility());
		assertEquals(2, ((GridView) detail.findViewById(R.id.traceInsideScrollingGridView)).getAdapter().getCount());
	}

	@Test
	public void receivedOrderIsReviewedOnceItHasText() {
		logIn("0");
		placeOrder(4, "21");
		final Activity detail = open(new Intent().putExtra("orderId", "1"));
		assertEquals("待收货", text(detail, R.id.tv_order_list_order_status));
		detail.findViewById(R.id.order_detail_call_attention_to_bt).performClick();
		waitFor(toastIs("已提醒商家"));
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return detail.findViewById(R.id.order_detail_call_attention_to_bt).getVisibility() == View.GONE;
			}
		});
		detail.findViewById(R.id.order_detai_get_goods_ok_bt).performClick();
		waitFor(statusIs(detail, "已完成"));
		GridView goods = (GridView) detail.findViewById(R.id.goodsInsideScrollingGridView);
		View eval = goods.getAdapter().getView(0, null, goods).findViewById(R.id.bt_eval);
		assertEquals(View.VISIBLE, eval.getVisibility());
		eval.performClick();
		Intent review = shadowOf(detail).getNextStartedActivity();
		assertEquals(EvaluationActivity.class.getName(), review.getComponent().getClassName());

		final Activity evaluation = Robolectric.buildActivity(EvaluationActivity.class, review).setup().get();
		evaluation.findViewById(R.id.bt_submit).performClick();
		waitFor(toastIs("评价失败，请填写评价内容"));
		assertFalse(evaluation.isFinishing());
		((RatingBar) evaluation.findViewById(R.id.rb_dispatching_speed)).setProgress(4);
		((EditText) evaluation.findViewById(R.id.et_content)).setText("很好吃");
		evaluation.findViewById(R.id.bt_submit).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return evaluation.isFinishing();
			}
		});
		assertEquals(4, server.getStore().find("comments", "goods_id", "4").get("score_speed").getAsInt());
		detail.findViewById(R.id.order_detail_cancel_bt).performClick();
		waitFor(toastIs("订单不能取消"));
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				GridView goods = (GridView) detail.findViewById(R.id.goodsInsideScrollingGridView);
				return text(goods.getAdapter().getView(0, null, goods), R.id.goods_status_tv).equals("已评价");
			}
		});
		assertTrue(server.getStore().find("users", "uid", uid).get("score").getAsInt() > 0);
	}

	private static Activity open(Intent intent) {
		intent.setClass(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
		Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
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
				return text.equals(lastToast());
			}
		};
	}
}
