package com.zalvedex.model.goods.list;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.zalvedex.vo.NewGoods;

/**
 * The buy button of a goods row puts one of it in the cart, and a copy of the goods picture
 * flies from the row to the cart badge.
 */
final class PurchaseClickListener implements View.OnClickListener {

	/** Flight time of the picture, in ms. */
	private static final int FLY_DURATION = 500;

	final GoodsListFragment fragment;
	final ImageView iconView;
	final NewGoods goods;

	PurchaseClickListener(GoodsListFragment fragment, ImageView iconView, NewGoods goods) {
		this.fragment = fragment;
		this.iconView = iconView;
		this.goods = goods;
	}

	@Override
	public final void onClick(View view) {
		fly();
		fragment.onPurchaseClick(goods);
	}

	private void fly() {
		final ImageView animView = fragment.cartAnimView;
		int[] from = new int[2];
		int[] to = new int[2];
		int[] origin = new int[2];
		iconView.getLocationInWindow(from);
		fragment.cartLayout.getLocationInWindow(to);
		animView.setImageDrawable(iconView.getDrawable());
		animView.setVisibility(View.VISIBLE);
		animView.getLocationInWindow(origin);
		TranslateAnimation animation = new TranslateAnimation(from[0] - origin[0], to[0] - origin[0],
				from[1] - origin[1], to[1] - origin[1]);
		animation.setDuration(FLY_DURATION);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				animView.setVisibility(View.INVISIBLE);
			}
		});
		animView.startAnimation(animation);
	}
}
