/*
 * Opens the review screen for one order line, passing that line and the whole order detail as
 * extras.
 */
package com.zalvedex.model.order.info;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zalvedex.ac.R;
import com.zalvedex.model.order.result.EvaluationActivity;
import com.zalvedex.vo.OrderDetailItem;

/**
 * A goods line's review button opens the review of that line.
 */
final class EvaluateClickListener implements View.OnClickListener {

	final OrderDetailtFragment.OrderItemAdapter adapter;
	/**
	 * The line this button reviews, fixed when the adapter builds the listener.
	 */
	private final OrderDetailItem item;

	EvaluateClickListener(OrderDetailtFragment.OrderItemAdapter adapter, OrderDetailItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		// the detail screen that shows this line
		OrderDetailtFragment fragment = (OrderDetailtFragment) ((FragmentActivity) v.getContext())
				.getSupportFragmentManager().findFragmentById(R.id.activity_main_content);
		Intent intent = new Intent(v.getContext(), EvaluationActivity.class);
		intent.putExtra("OrderDetailItem", item);
		// The order detail is taken from the fragment in the activity_main_content container at
		// tap time, so the view's context must be the FragmentActivity hosting that detail.
		intent.putExtra("OrderDetail", fragment.orderDetail);
		v.getContext().startActivity(intent);
	}
}
