package com.zalvedex.mtools.view;

import android.view.View;

/**
 * "-" button of an AddAndSubView: lowers the number by one, never below 0, then tells the sub
 * listener.
 */
final class SubClickListener implements View.OnClickListener {

	final AddAndSubView view;

	SubClickListener(AddAndSubView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		int num = view.getNum();
		if (num > 0) {
			view.setNum(num - 1);
		}
		if (view.subListener != null) {
			view.subListener.onClick(v);
		}
	}
}
