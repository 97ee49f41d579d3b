/*
 * Raises the quantity in the detail screen's number field by one.
 */
package com.zalvedex.ac.gooddetail;

import android.view.View;

final class IncreaseQuantityListener implements View.OnClickListener {
	final GoodDetailActivity activity;

	IncreaseQuantityListener(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		int num;
		try {
			num = Integer.valueOf(this.activity.numberInput
					.getText().toString());
		} catch (NumberFormatException e) {
			num = 0;
		}
		// Text that isn't a number counts as 0, and 0 or below becomes 1. For example, 5 becomes 6
		// and a blank field becomes 1.
		if (num > 0)
			num++;
		else {
			num = 1;
		}
		this.activity.numberInput.setText(String.valueOf(num));
	}
}
