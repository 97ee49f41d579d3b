package com.zalvedex.mtools.view;

import android.view.View;

/**
 * "+" button of an AddAndSubView: raises the number by one, then tells the add listener.
 */
final class AddClickListener implements View.OnClickListener {

	final AddAndSubView view;

	AddClickListener(AddAndSubView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		view.setNum(view.getNum() + 1);
		if (view.addListener != null) {
			view.addListener.onClick(v);
		}
	}
}
