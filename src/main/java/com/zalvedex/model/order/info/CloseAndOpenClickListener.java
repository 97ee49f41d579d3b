/*
 * Toggles the order's trace grid between shown and gone on each tap and sets the toggle label to
 * match.
 */
package com.zalvedex.model.order.info;

import android.view.View;

/**
 * Folds and unfolds the order's log.
 */
final class CloseAndOpenClickListener implements View.OnClickListener {

	final OrderDetailtFragment fragment;

	CloseAndOpenClickListener(OrderDetailtFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// Anything not visible, including INVISIBLE, counts as closed, so a tap on a hidden grid
		// opens it.
		boolean open = fragment.traceGridView.getVisibility() != View.VISIBLE;
		fragment.traceGridView.setVisibility(open ? View.VISIBLE : View.GONE);
		fragment.closeAndOpenTv.setText(open ? "收起" : "展开");
	}
}
