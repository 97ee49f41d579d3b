/*
 * A tap hands over to the activity's openDescription(); this listener keeps only that activity and
 * has no state of its own.
 */
package com.zalvedex.model.goods.detail;

import android.view.View;

/**
 * Opens the goods' description page.
 */
final class DescriptionClickListener implements View.OnClickListener {

	final GoodsDetailFragmentActivity activity;

	DescriptionClickListener(GoodsDetailFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.openDescription();
	}

}
