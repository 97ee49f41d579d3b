/*
 * Click listener on a takeaway checkout shop row. It searches CartDao's stored rows for a
 * telephone belonging to the shop and opens the dialer with it.
 */
package com.zalvedex.model.order.taskawayorder;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.zalvedex.mtools.dao.CartDao;
import com.zalvedex.vo.Cart;
import com.zalvedex.vo.ShopOrderConfirmCart;

/**
 * The shop's contact button: dials the shop's telephone, as the local cart keeps it with the
 * shop's goods.
 */
final class ContactSellerClickListener implements View.OnClickListener {

	final TaskAwayCartConfirmItemView view;
	private final ShopOrderConfirmCart cart;

	ContactSellerClickListener(TaskAwayCartConfirmItemView view, ShopOrderConfirmCart cart) {
		this.view = view;
		this.cart = cart;
	}

	@Override
	public final void onClick(View v) {
		String tel = null;
		// Rows are matched by store name, not by id. The first row of that shop with a non-empty
		// telephone wins; if a shop's first row has none but its second does, the second one is
		// dialled.
		for (Cart goods : new CartDao(view.context).listCarts()) {
			if (cart.getStore_name().equals(goods.getStore_name()) && goods.getTel() != null
					&& goods.getTel().length() > 0) {
				tel = goods.getTel();
				break;
			}
		}
		// No matching row, or only empty telephones, shows a no-telephone toast instead of opening
		// the dialer.
		if (tel == null) {
			Toast.makeText(view.context, "暂无商家电话", Toast.LENGTH_SHORT).show();
			return;
		}
		view.context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
	}
}
