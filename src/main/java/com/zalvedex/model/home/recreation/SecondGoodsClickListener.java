/*
 * Passes each tap to openSecondGoods; SignInLoadSuccessListener makes this cell invisible when
 * fewer than two goods come back.
 */
package com.zalvedex.model.home.recreation;

import android.view.View;

/**
 * Opens the second points goods.
 */
final class SecondGoodsClickListener implements View.OnClickListener {

	final HomeSiginInFragment fragment;

	SecondGoodsClickListener(HomeSiginInFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.openSecondGoods();
	}

}
