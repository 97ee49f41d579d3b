/*
 * Before each test, a user is registered into the static UserSession and two orders are submitted
 * through OrderApi. The fourth argument is 1 for goods 4 and 2 for goods 6; as the first test's
 * lists show, goods 4's order awaits receipt and goods 6's awaits payment. The tests open the
 * unpaid, awaiting-receipt and completed screens, confirm receipt of the goods 4 order, review it,
 * check the personal page's counts and page through the unpaid list. logOut clears the session
 * user after each test.
 */
package com.zalvedex.ac.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.zalvedex.model.shop.ShopTesting;
import com.zalvedex.activity.HomeActivity;
import com.zalvedex.activity.R;
import com.zalvedex.api.OrderApi;
import com.zalvedex.api.UserApi;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Address;
import com.zalvedex.vo.Cart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

/** The older version's order lists: awaiting payment, awaiting receipt with its confirmation, completed with its review. */
public class OldOrderScreensTest extends ShopTesting {

	/**
	 * Kept after setup because the paging test submits more orders for the same user and address.
	 */
	private String uid;
	private Address address;

	@Before
	public void placeOrders() {
		UserSession.user = UserApi.register("order@example.com", "13800000031", "pw", "xiaoorder");
		uid = UserSession.user.getUid();
		address = new Address();
		address.setConsignee("王先生");
		address.setPhone("13800000031");
		address.setDelivery_detail("南山路1号");
		address.setPostcode("310000");
		address.setRegion_lv1("1");
		address.setRegion_lv2("1");
		address.setRegion_lv3("2");
		address.setRegion_lv4("3");
		assertTrue(OrderApi.submitOrder(uid, address, carts(4), 1, ""));
		assertTrue(OrderApi.submitOrder(uid, address, carts(6), 2, ""));
	}

	@After
	public void logOut() {
		UserSession.user = null;
	}

	@Test
	public void ordersMoveFromReceiptToCompletedAndGetReviewed() {
		WaitObligationActivity unpaid = Robolectric.buildActivity(WaitObligationActivity.class).setup().get();
		// The unpaid list is read right after setup and holds only goods 6's order.
		assertEquals(Arrays.asList("东方树叶绿茶"), rows(unpaid.orderList, R.id.tv_name));

		final WaitReceiptActivity receipt = Robolectric.buildActivity(WaitReceiptActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// orders stays null until the server answers, so both null and size are checked.
				return receipt.orders != null && receipt.orders.size() == 1;
			}
		});
		View line = goodsLine(receipt.orderList);
		assertEquals("奥利奥夹心饼干", ((android.widget.TextView) line.findViewById(R.id.tv_name)).getText().toString());
		assertEquals(View.VISIBLE, line.findViewById(R.id.bt_confirm).getVisibility());
		// Confirming receipt moves the order to the other list, which the toast and the two counts
		// below confirm.
		line.findViewById(R.id.bt_confirm).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "确认收货".equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
			}
		});
		// After the confirmation, list 2 is empty and list 3 holds the order.
		assertEquals(0, OrderApi.getOrderList(uid, 2).size());
		assertEquals(1, OrderApi.getOrderList(uid, 3).size());

		final CompletedActivity completed = Robolectric.buildActivity(CompletedActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return completed.orders != null && completed.orders.size() == 1;
			}
		});
		// Position 1, because position 0 is the list header; on a completed order, this button
		// opens the review.
		View row = completed.listView.getAdapter().getView(1, null, completed.listView);
		row.findViewById(R.id.bt_confirm).performClick();
		Intent review = shadowOf(completed).getNextStartedActivity();
		assertEquals(EvaluationActivity.class.getName(), review.getComponent().getClassName());
		// The cart extra carries goods 4, the goods of the confirmed order.
		assertEquals(4, ((Cart) review.getSerializableExtra("cart")).getGoods_id());

		final EvaluationActivity evaluation = Robolectric.buildActivity(EvaluationActivity.class, review).setup().get();
		// Submitting with empty content gives the retry toast. Once text is entered, the review
		// succeeds and the screen finishes.
		evaluation.findViewById(R.id.bt_submit).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "评价失败，请重试".equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
			}
		});
		((EditText) evaluation.findViewById(R.id.et_content)).setText("很好吃");
		evaluation.findViewById(R.id.bt_submit).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return evaluation.isFinishing();
			}
		});
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void personalPageCountsTheOrdersAwaitingPaymentAndReceipt() {
		// The "select" extra set to "person" opens the personal page directly.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("select", "person")).setup().get();
		waitFor(() -> "xiaoorder".equals(text(home, R.id.tv_name)));
		// Each count is 1, one from each of setup's two orders.
		assertEquals("1", text(home, R.id.tv_wait_for_obligation_count));
		assertEquals("1", text(home, R.id.tv_wait_for_receipt));
	}

	@Test
	public void loadingMoreUnpaidOrdersAddsOnlyTheNextPage() {
		// Ten more unpaid orders make eleven in all. The first page holds 10, so loading more adds
		// only the one left.
		for (int i = 0; i < 10; i++) {
			assertTrue(OrderApi.submitOrder(uid, address, carts(6), 2, ""));
		}
		WaitObligationActivity unpaid = Robolectric.buildActivity(WaitObligationActivity.class).setup().get();
		waitFor(() -> unpaid.orders != null && unpaid.orders.size() == 10);
		new WaitObligationRefreshListener(unpaid).onLoadMore();
		// loadedPages reaching 2 shows that the second page has been merged.
		waitFor(() -> unpaid.loadedPages == 2);
		assertEquals(11, unpaid.orders.size());
	}

	/**
	 * A single cart line of one unit with an empty attribute id, as submitOrder takes a list.
	 */
	private static ArrayList<Cart> carts(int goodsId) {
		Cart cart = new Cart();
		cart.setGoods_id(goodsId);
		cart.setNum(1);
		cart.setAttr_id("");
		return new ArrayList<Cart>(Arrays.asList(cart));
	}

	/** The first goods line of the first order row (row 0 is the list's header). */
	private static View goodsLine(AdapterView<?> orders) {
		// Row 0 is the header, so the first order is at position 1.
		View row = orders.getAdapter().getView(1, null, orders);
		ListView goods = (ListView) row.findViewById(R.id.lv_goods);
		// The first goods line comes from the order row's inner goods list.
		return goods.getAdapter().getView(0, null, goods);
	}
}
