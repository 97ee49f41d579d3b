package com.zalvedex.model.shop.supermart.shopview;

import android.content.Context;

/** Screen measures. */
final class UI {

	private UI() {
	}

	/** Pixels of dp density-independent pixels on this screen. */
	static int dp2px(Context context, int dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
