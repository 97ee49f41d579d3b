package com.zalvedex.model.goods.scoregoods;

import android.view.View;

/**
 * "确定" on the too-many dialog: the dialog closes itself and the count stays for the user to change.
 */
final class ExchangeDialogListener implements View.OnClickListener {

	final ScoreShopDetailFragment fragment;

	ExchangeDialogListener(ScoreShopDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
	}

}
