package com.zalvedex.model.goods.detail;

import android.view.View;

/**
 * Lowers the detail screen's quantity by one, not below 1.
 */
final class DecreaseClickListener implements View.OnClickListener {

	final GoodsDetailFragmentActivity activity;

	DecreaseClickListener(GoodsDetailFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.decreaseQuantity();
	}

}
