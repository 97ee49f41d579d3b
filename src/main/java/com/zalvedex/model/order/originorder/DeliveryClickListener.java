package com.zalvedex.model.order.originorder;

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

	final CartConfirmItemView view;
	private final int position;
	private final ShopOrderConfirmCart cart;

	DeliveryClickListener(CartConfirmItemView view, int position, ShopOrderConfirmCart cart) {
		this.view = view;
		this.position = position;
		this.cart = cart;
	}

	@Override
	public final void onClick(View v) {
		final String[] names = view.deliveryNames;
		final String[] ids = view.deliveryIds;
		new AlertDialog.Builder(view.context).setTitle("配送方式")
				.setItems(names, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						view.deliveryId = ids[which];
						view.deliveryText.setText(names[which]);
						cart.setDelivery_admin_id(ids[which]);
						cart.setDeliveryName(names[which]);
						view.priceProvider.setDeliveryAdmin(position, ids[which], names[which]);
						float total = view.priceProvider.getTotalAmount();
						view.priceProvider.getAmountView().setText(DateUtils.formatPrice(total));
						// what the balance covers: the order's sum less what is left to pay
						view.priceProvider.getBalanceView().setText(
								DateUtils.formatPrice(view.priceProvider.getOrderAmount() - total));
					}
				}).show();
	}
}
