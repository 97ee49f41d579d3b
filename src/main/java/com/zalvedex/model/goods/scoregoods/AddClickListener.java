package com.zalvedex.model.goods.scoregoods;

import android.view.View;

/**
 * Raises the count to exchange by one. Text that is not a count becomes 1.
 */
final class AddClickListener implements View.OnClickListener {

	final ScoreShopDetailFragment fragment;

	AddClickListener(ScoreShopDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		int count;
		try {
			count = Integer.parseInt(fragment.countInput.getText().toString()) + 1;
		} catch (NumberFormatException e) {
			count = 1;
		}
		fragment.countInput.setText(String.valueOf(count));
	}

}
