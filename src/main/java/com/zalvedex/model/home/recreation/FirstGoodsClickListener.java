/*
 * Passes each tap to openFirstGoods; SignInLoadSuccessListener makes the first cell invisible when
 * the reply has no goods.
 */
package com.zalvedex.model.home.recreation;

import android.view.View;

/**
 * Opens the first points goods.
 */
final class FirstGoodsClickListener implements View.OnClickListener {

	final HomeSiginInFragment fragment;

	FirstGoodsClickListener(HomeSiginInFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.openFirstGoods();
	}

}
