package com.zalvedex.model.order.reservorder;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zalvedex.model.order.result.ReserveOrderSuccessActivity;
import com.zalvedex.mtools.dao.SubscribeCartDao;
import com.zalvedex.vo.Cart;

/**
 * Hears how the reservation's submission went: on success the reserved goods leave the local cart
 * and the reservation is shown; on failure the reason is.
 */
final class ConfirmHandler extends Handler {

	final ReserveOrderConfirmFragment fragment;

	ConfirmHandler(ReserveOrderConfirmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.dismissProgressDialog();
		switch (msg.what) {
		case SubmitRunnable.SUBMIT_OK:
			SubscribeCartDao cartDao = new SubscribeCartDao(fragment.getActivity());
			for (Cart cart : fragment.carts) {
				cartDao.deleteByGoodsId(cart.getGoods_id());
			}
			fragment.showToast("预订成功");
			Intent intent = new Intent(fragment.getActivity(), ReserveOrderSuccessActivity.class);
			intent.putExtra("order_id", (String) msg.obj);
			fragment.startActivity(intent);
			fragment.getActivity().finish();
			break;
		case SubmitRunnable.SUBMIT_FAILED:
			fragment.showToast((String) msg.obj);
			break;
		default:
			break;
		}
	}
}
