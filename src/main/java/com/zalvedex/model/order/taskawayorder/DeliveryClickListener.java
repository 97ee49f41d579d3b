/*
 * Click listener on a takeaway checkout shop's delivery row that lists the item view's
 * deliveryNames in a dialog. On a pick, it writes the choice to the view, the ShopOrderConfirmCart
 * and the checkout, then refreshes the amount and balance views.
 */
package com.zalvedex.model.order.taskawayorder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.zalvedex.utils.DateUtils;
import com.zalvedex.vo.ShopOrderConfirmCart;

/**
 * The shop's delivery row: offers the shop's delivery options; the one picked is kept on the shop
 * and the amounts are shown again (self pickup pays no fare).
 */
final class DeliveryClickListener implements View.OnClickListener {

	final TaskAwayCartConfirmItemView view;
	private final int position;
	private final ShopOrderConfirmCart cart;

	DeliveryClickListener(TaskAwayCartConfirmItemView view, int position, ShopOrderConfirmCart cart) {
		this.view = view;
		this.position = position;
		this.cart = cart;
	}

	@Override
	public final void onClick(View v) {
		// names and ids are parallel arrays: the picked index selects from both, so they must
		// match in length and order.
		final String[] names = view.deliveryNames;
		final String[] ids = view.deliveryIds;
		new AlertDialog.Builder(view.context).setTitle("配送方式")
				.setItems(names, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						CartConfirmCallback callback = view.listener.callback;
						view.deliveryId = ids[which];
						view.deliveryTextView.setText(names[which]);
						cart.setDelivery_admin_id(ids[which]);
						cart.setDeliveryName(names[which]);
						// setDeliveryAdmin runs before getPayAmount so the recomputed amount sees
						// the new choice.
						callback.setDeliveryAdmin(position, ids[which], names[which]);
						float pay = callback.getPayAmount();
						callback.getAmountView().setText(DateUtils.formatPrice(pay));
						// The balance view shows total minus what is left to pay, i.e. the balance
						// used; e.g. total 50.00 and pay 30.00 show 20.00.
						callback.getBalanceNumView().setText(DateUtils.formatPrice(callback.getTotalAmount() - pay));
					}
				}).show();
	}
}
