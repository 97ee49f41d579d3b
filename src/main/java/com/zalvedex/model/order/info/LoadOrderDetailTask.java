/*
 * Fetches one order from the server with act order_info and fills the order detail fragment with
 * it. ApiRequest drives it through three callbacks, which share the reply field: onPreRequest
 * shows the loading layout, onRequest posts the session user's uid and the fragment's orderId, and
 * onPostRequest reads the reply. onPostRequest fills the text views and shows or hides the four
 * action buttons. It then sets fresh adapters on the goods and trace grids. It also stores a small
 * OrderDetail on the fragment, which PayOrderListener later passes to buildAlipayOrderInfo.
 */
package com.zalvedex.model.order.info;

import android.view.View;
import android.widget.Button;

import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.ApiResponse;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.OrderDetail;
import com.zalvedex.vo.OrderDetailItem;
import com.zalvedex.vo.OrderLog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Loads the order (order_info) and shows it: its number, state, times, delivery, payment, remark,
 * receiver, amounts, goods, log and the actions it allows.
 */
class LoadOrderDetailTask extends ApiRequest.RequestListener {

	final OrderDetailtFragment fragment;
	/**
	 * Set by onRequest and read by onPostRequest; null when the post returned nothing, which
	 * onPostRequest reports as a network failure.
	 */
	private JSONObject reply;

	LoadOrderDetailTask(OrderDetailtFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPreRequest() {
		// Only the first load shows the loading layout; later reloads keep the current content on
		// screen until the new reply replaces it.
		if (fragment.firstLoad) {
			fragment.loadingLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onRequest() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "order_info");
		params.put("uid", UserSession.user.getUid());
		params.put("order_id", String.valueOf(fragment.orderId));
		reply = DataProvider.doPost(params);
	}

	@Override
	public void onPostRequest() {
		// Once the fragment has no activity its views are left alone and the reply is dropped.
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.loadingLayout.setVisibility(View.GONE);
		// Cleared before the reply is checked, so even after a failed first load a retry does not
		// show the loading layout again.
		fragment.firstLoad = false;
		JSONObject order = reply == null ? null : reply.optJSONObject("item");
		if (order == null) {
			// A null reply gives the network message; a reply without an "item" object shows the
			// server's own info text instead.
			fragment.showToast(reply == null ? "网络不给力，请重试" : reply.optString("info"));
			return;
		}
		// Only the id, the session's quanId and create_time are copied, which is what the payment
		// path reads from it.
		OrderDetail detail = new OrderDetail();
		detail.setOrder_id(order.optString("id"));
		detail.setQuan_id(UserSession.quanId);
		detail.setCreate_time(order.optString("create_time"));
		fragment.orderDetail = detail;
		fragment.orderSnTv.setText("订单号：" + order.optString("sn"));
		fragment.itemAllNumTv.setText("共" + order.optString("goods_number") + "件");
		fragment.orderStatusTv.setText(order.optString("orderStatusLabel"));
		fragment.orderTimeTv.setText(order.optString("create_time"));
		fragment.deliveryTimeTv.setText(order.optString("delivery_time"));
		fragment.payMethodTv.setText(order.optString("payment_id"));
		fragment.deliveryMethodTv.setText(order.optString("delivery_name"));
		fragment.userMemoTv.setText(order.optString("memo"));
		fragment.pracherNameTv.setText(order.optString("consignee"));
		fragment.callPhoneTv.setText(order.optString("phone"));
		fragment.addressTv.setText(order.optString("address"));
		fragment.allGoodsMoneyTv.setText("￥" + order.optString("goods_amount"));
		fragment.discountTv.setText("￥" + order.optString("discount"));
		fragment.fareTv.setText("￥" + order.optString("fare"));
		fragment.payBalanceTv.setText("￥" + order.optString("balance_amount"));
		fragment.totalPriceTv.setText("￥" + order.optString("pay_amount"));
		// Each action button is visible only when its flag is exactly "1"; "0", any other value or
		// a missing key (optString gives "") hides it.
		show(fragment.payButton, order.optString("is_payment"));
		show(fragment.cancelButton, order.optString("is_cancel"));
		show(fragment.getGoodsOkButton, order.optString("is_confirm"));
		show(fragment.callAttentionButton, order.optString("is_remind"));
		ApiResponse rows = new ApiResponse(order);
		ArrayList<OrderDetailItem> items = rows.getList("orderGoods", OrderDetailItem.class);
		ArrayList<OrderLog> logs = rows.getList("logs", OrderLog.class);
		fragment.items = items;
		// A new adapter is built on every load, so a reload replaces the goods rows rather than
		// adding to them.
		fragment.goodsAdapter = fragment.new OrderItemAdapter();
		fragment.goodsAdapter.setItems(items);
		fragment.goodsGridView.setAdapter(fragment.goodsAdapter);
		fragment.traceGridView.setAdapter(fragment.new TraceAdapter(logs));
	}

	private static void show(Button button, String flag) {
		button.setVisibility("1".equals(flag) ? View.VISIBLE : View.GONE);
	}
}
