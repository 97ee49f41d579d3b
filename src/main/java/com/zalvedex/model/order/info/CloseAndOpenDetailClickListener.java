/*
 * Toggles the folded part of the order detail between shown and gone and relabels the toggle with
 * the next action.
 */
package com.zalvedex.model.order.info;

import android.view.View;

/**
 * Folds and unfolds the order's details (delivery, payment, remark).
 */
final class CloseAndOpenDetailClickListener implements View.OnClickListener {

	final OrderDetailtFragment fragment;

	CloseAndOpenDetailClickListener(OrderDetailtFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		boolean open = fragment.orderHideLayout.getVisibility() != View.VISIBLE;
		fragment.orderHideLayout.setVisibility(open ? View.VISIBLE : View.GONE);
		// E.g. a gone layout becomes visible and the label reads "收起", the fold action.
		fragment.closeAndOpenDetailTv.setText(open ? "收起" : "展开");
	}
}
