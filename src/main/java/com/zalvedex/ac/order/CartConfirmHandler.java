/*
 * Applies background results to the cart confirmation screen. LoadAddressRunnable posts 1 after it
 * picks an address, and SubmitOrderRunnable posts 2 or 3 after the order call. For 1 the handler
 * fills in the address fields. For 2 or 3 it ends the submission and shows a success or failure
 * message. On success it also closes any open goods detail and buy screens, deletes the ordered
 * carts through CartDao and finishes the activity.
 */
package com.zalvedex.ac.order;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zalvedex.activity.R;
import com.zalvedex.ac.gooddetail.GoodDetailActivity;
import com.zalvedex.ac.gooddetail.GoodsBuyActivity;
import com.zalvedex.dao.CartDao;

final class CartConfirmHandler extends Handler {
    final CartConfirmActivity activity;

    CartConfirmHandler(final CartConfirmActivity activity) {
        this.activity = activity;
    }

    // 1: address loaded, 2: order submitted, 3: order submission failed
    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1:
                if (activity.address != null) {
                    activity.addrDetailView.setText(activity.address.getDelivery_detail());
                    activity.nameView.setText(activity.address.getConsignee());
                    activity.telView.setText(activity.address.getPhone());
                }
                break;
            case 2:
                activity.onSubmitFinished();
                activity.showMessage(activity.getResources().getString(R.string.order_success));

                // Both screens are reached through static current references, which are checked
                // for null before finishing.
                if (GoodDetailActivity.current != null) {
                    GoodDetailActivity.current.finish();
                }

                if (GoodsBuyActivity.current != null) {
                    GoodsBuyActivity.current.finish();
                }

                final CartDao cartDao = new CartDao(activity);

                // Each submitted cart is deleted by id, so the cart list no longer holds what was
                // just ordered.
                for (int i = 0; i < activity.carts.size(); i++) {
                    cartDao.deleteCart(activity.carts.get(i).getId());
                    Log.d("goodsid", String.valueOf(activity.carts.get(i).getId()));
                }
                activity.finish();
                break;
            case 3:
                activity.onSubmitFinished();
                activity.showMessage(activity.getResources().getString(R.string.order_failure));
                break;
            default:
                break;
        }
    }
}
