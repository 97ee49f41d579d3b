/*
 * Click handler for a goods' buy button. It finds the goods list fragment in the activity's main
 * content container and asks it to add the goods given at construction to the cart.
 */
package com.zalvedex.model.acitivities;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.zalvedex.ac.R;
import com.zalvedex.vo.NewGoods;

/**
 * A goods' buy button puts one of it in the cart.
 */
final class BuyClickListener implements View.OnClickListener {

	final ActivitesGoodsListFragment.GoodsAdapter adapter;
	private final ImageView image;
	private final NewGoods goods;

	BuyClickListener(ActivitesGoodsListFragment.GoodsAdapter adapter, ImageView image, NewGoods goods) {
		this.adapter = adapter;
		this.image = image;
		this.goods = goods;
	}

	@Override
	public final void onClick(View v) {
		// The fragment comes from the fragment manager, not from the adapter field, so the content
		// container must hold an ActivitesGoodsListFragment.
		ActivitesGoodsListFragment fragment = (ActivitesGoodsListFragment) ((FragmentActivity) v
				.getContext()).getSupportFragmentManager().findFragmentById(R.id.activity_main_content);
		fragment.handleAddToCart(goods);
	}
}
