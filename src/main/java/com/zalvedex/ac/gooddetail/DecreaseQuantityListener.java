package com.zalvedex.ac.gooddetail;

import android.view.View;

final class DecreaseQuantityListener implements View.OnClickListener {
	final GoodDetailActivity activity;

	DecreaseQuantityListener(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Integer.valueOf throws NumberFormatException on empty or non-numeric text.
		int num = Integer
				.valueOf(this.activity.numberInput.getText().toString());
		// A positive count drops by one, so 1 becomes 0. Zero or below resets to 1.
		if (num > 0)
			num--;
		else {
			num = 1;
		}
		this.activity.numberInput.setText(String.valueOf(num));
	}
}
