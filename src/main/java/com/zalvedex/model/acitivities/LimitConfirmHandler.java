/*
 * Updates the confirm fragment's views from background work: the address fields from
 * fragment.address, the reply that SubmitOrderTask posts, and the refusal text that CheckCartTask
 * posts.
 */
package com.zalvedex.model.acitivities;

import android.os.Handler;
import android.os.Message;

import com.zalvedex.utils.Navigator;

import org.json.JSONObject;

/**
 * The sale order screen's messages: 1 an address was chosen, 2 the order was answered (placed: its
 * detail replaces the screen), 3 the sale refused the goods.
 */
final class LimitConfirmHandler extends Handler {

	static final int ADDRESS_SET = 1;
	static final int SUBMITTED = 2;
	static final int REFUSED = 3;

	final LimitConfirmFragment fragment;

	LimitConfirmHandler(LimitConfirmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		// The fragment may have left its activity before the message arrives, and the view updates
		// and the finish call below need that activity.
		if (fragment.getActivity() == null) {
			return;
		}
		switch (msg.what) {
		case ADDRESS_SET:
			fragment.addressDetailView.setText(fragment.address.getDelivery_detail());
			fragment.nameView.setText(fragment.address.getConsignee());
			fragment.phoneView.setText(fragment.address.getPhone());
			break;
		case SUBMITTED:
			fragment.dismissDialog();
			// msg.obj is the raw JSON reply, or null when the post got none. Only return 1 counts
			// as placed.
			JSONObject reply = (JSONObject) msg.obj;
			if (reply != null && reply.optInt("return") == 1) {
				fragment.showToast("下单成功");
				// The order detail opens before this activity finishes, so the detail screen takes
				// its place.
				Navigator.openOrderDetail(fragment.getActivity(), reply.optString("order_id"));
				fragment.getActivity().finish();
			} else {
				fragment.showToast(reply == null ? "网络不给力，请重试" : reply.optString("info"));
			}
			break;
		case REFUSED:
			fragment.showToast((String) msg.obj);
			break;
		default:
			break;
		}
	}
}
