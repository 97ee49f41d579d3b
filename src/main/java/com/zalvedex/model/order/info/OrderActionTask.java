/*
 * Posts one order action (the act given) for the session user and the given order, with an
 * optional progress dialog while it runs. Afterwards it toasts the server's info text, or a
 * network message when there is no reply, and reloads the order detail.
 */
package com.zalvedex.model.order.info;

import android.app.ProgressDialog;

import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.utils.UserSession;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Sends one action on the order shown (act with uid and order_id), shows the server's answer and
 * loads the order again.
 */
class OrderActionTask extends ApiRequest.RequestListener {

	final OrderDetailtFragment fragment;
	private final ProgressDialog dialog;
	private final String act;
	private final String orderNo;
	private JSONObject reply;

	OrderActionTask(OrderDetailtFragment fragment, ProgressDialog dialog, String act, String orderNo) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.act = act;
		this.orderNo = orderNo;
	}

	@Override
	public void onPreRequest() {
		// A null dialog is allowed; the action then runs with no progress indicator.
		if (dialog != null) {
			dialog.show();
		}
	}

	@Override
	public void onRequest() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", act);
		params.put("uid", UserSession.user.getUid());
		params.put("order_id", orderNo);
		reply = DataProvider.doPost(params);
	}

	@Override
	public void onPostRequest() {
		if (dialog != null) {
			// Dismissed before the attachment check so the dialog never stays up after the
			// fragment has gone.
			dialog.dismiss();
		}
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.showToast(reply == null ? "网络不给力，请重试" : reply.optString("info"));
		// Reloads after every outcome, success or failure, so the buttons follow the order's new
		// state.
		fragment.refreshOrderDetail();
	}
}
