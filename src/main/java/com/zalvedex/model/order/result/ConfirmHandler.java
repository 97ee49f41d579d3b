package com.zalvedex.model.order.result;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zalvedex.mtools.dao.CartDao;
import com.zalvedex.vo.Cart;

/**
 * Hears how the reservation's submission went: on success the reserved goods leave the local cart
 * and the order is shown; on failure the reason is.
 */
final class ConfirmHandler extends Handler {

	final CartInReserverConfirmFragment fragment;

	ConfirmHandler(CartInReserverConfirmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.hideSubmitProgress();
		switch (msg.what) {
		case SubmitOrderRunnable.SUBMIT_OK:
			CartDao cartDao = new CartDao(fragment.getActivity());
			for (Cart cart : fragment.carts) {
				cartDao.deleteCartItemById(cart.getId());
			}
			fragment.showToast("预订成功");
			Intent intent = new Intent(fragment.getActivity(), ReserveOrderSuccessActivity.class);
			intent.putExtra("order_id", (String) msg.obj);
			fragment.startActivity(intent);
			fragment.getActivity().finish();
			break;
		case SubmitOrderRunnable.SUBMIT_FAILED:
			fragment.showToast((String) msg.obj);
			break;
		default:
			break;
		}
	}
}
