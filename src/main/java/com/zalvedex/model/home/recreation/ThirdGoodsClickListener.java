/*
 * Passes each tap to openThirdGoods; SignInLoadSuccessListener makes this cell invisible when
 * fewer than three goods come back.
 */
package com.zalvedex.model.home.recreation;

import android.view.View;

/**
 * Opens the third points goods.
 */
final class ThirdGoodsClickListener implements View.OnClickListener {

	final HomeSiginInFragment fragment;

	ThirdGoodsClickListener(HomeSiginInFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.openThirdGoods();
	}

}
