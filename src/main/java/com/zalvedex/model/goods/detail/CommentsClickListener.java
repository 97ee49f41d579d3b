/*
 * A tap calls the activity's openGoodsDetailGoTo(); the listener holds nothing but the activity it
 * reports to.
 */
package com.zalvedex.model.goods.detail;

import android.view.View;

/**
 * Opens the goods' comments.
 */
final class CommentsClickListener implements View.OnClickListener {

	final GoodsDetailFragmentActivity activity;

	CommentsClickListener(GoodsDetailFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.openGoodsDetailGoTo();
	}

}
