package com.zalvedex.model.shop.restaurant.shopview;

import android.view.View;

/**
 * The more button under the reviews: loads the next page.
 */
final class LoadMoreClickListener implements View.OnClickListener {

	final ShopOperableDetailFragment fragment;

	LoadMoreClickListener(ShopOperableDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.commentLoader.loadMore();
	}
}
