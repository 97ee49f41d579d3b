/*
 * Opens the evaluation screen for one order and cart when the confirm button is pressed, passing
 * both as intent extras. The activity is started from the adapter's activity.
 */
package com.zalvedex.ac.order;

import android.content.Intent;
import android.view.View;

import com.zalvedex.vo.Cart;
import com.zalvedex.vo.Order;

final class OrderEvaluateClickListener implements View.OnClickListener {
	
	final CompletedOrderListAdapter adapter;
	
	private final Order order;
	
	private final Cart cart;
	
	OrderEvaluateClickListener(CompletedOrderListAdapter adapter, Order order, Cart cart){
		
		this.adapter = adapter;
		this.order = order;
		this.cart = cart;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.activity, EvaluationActivity.class);
		// The receiving screen looks these values up by the keys "order" and "cart", so renaming a
		// key here breaks that lookup.
		intent.putExtra("order", order);
		intent.putExtra("cart", cart);
		adapter.activity.startActivity(intent);
	}
}
