package com.zalvedex.model.order.list;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.zalvedex.model.order.info.OrderDetailtFragment;
import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.OrderListItem;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Sends one action on a row's order (act with uid and order_id). For order_pay the server names
 * what is left to pay and the payment SDK is asked for it (resultStatus 9000 is paid). The answer
 * shows and the list loads again.
 */
final class RowActionTask extends ApiRequest.RequestListener {

	final RowActionListener listener;
	private final String act;
	private final OrderListItem item;
	private final Activity activity;
	private JSONObject reply;
	private String payResult;

	RowActionTask(RowActionListener listener, String act, OrderListItem item) {
		this.listener = listener;
		this.act = act;
		this.item = item;
		this.activity = listener.fragment.getActivity();
	}

	@Override
	public void onRequest() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", act);
		params.put("uid", UserSession.user.getUid());
		params.put("order_id", item.getId());
		reply = DataProvider.doPost(params);
		if ("order_pay".equals(act) && reply != null && reply.optInt("return") == 1) {
			String payInfo = OrderDetailtFragment.buildAlipayOrderInfo(RowActionListener.detail(item),
					reply.optString("money")) + "&sign=\"\"&" + OrderDetailtFragment.getSignType();
			payResult = new PayTask(activity).pay(payInfo);
		}
	}

	@Override
	public void onPostRequest() {
		if (listener.fragment.getActivity() == null) {
			return;
		}
		if (payResult != null) {
			listener.fragment.showToast(payResult.contains("resultStatus={9000}") ? "支付成功" : "支付失败");
		} else {
			listener.fragment.showToast(reply == null ? "网络不给力，请重试" : reply.optString("info"));
		}
		listener.refresh.onRefresh();
	}
}
