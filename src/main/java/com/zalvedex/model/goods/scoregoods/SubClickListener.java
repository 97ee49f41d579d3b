package com.zalvedex.model.goods.scoregoods;

import android.view.View;

/**
 * Lowers the count to exchange by one, not below 1. Text that is not a count becomes 1.
 */
final class SubClickListener implements View.OnClickListener {

	final ScoreShopDetailFragment fragment;

	SubClickListener(ScoreShopDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		int count;
		try {
			count = Math.max(1, Integer.parseInt(fragment.countInput.getText().toString()) - 1);
		} catch (NumberFormatException e) {
			count = 1;
		}
		fragment.countInput.setText(String.valueOf(count));
	}

}
