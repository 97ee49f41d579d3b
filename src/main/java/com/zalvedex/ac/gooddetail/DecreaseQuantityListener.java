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
		int num;
		try {
			num = Integer
					.valueOf(this.activity.numberInput.getText().toString());
		} catch (NumberFormatException e) {
			num = 1;
		}
		// A count above one drops by one. One or below resets to 1.
		if (num > 1)
			num--;
		else {
			num = 1;
		}
		this.activity.numberInput.setText(String.valueOf(num));
	}
}
