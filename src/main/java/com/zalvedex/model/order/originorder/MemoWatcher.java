package com.zalvedex.model.order.originorder;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The shop's remark box: keeps what the user writes as the shop's memo.
 */
final class MemoWatcher implements TextWatcher {

	final CartConfirmItemView view;
	private final int position;

	MemoWatcher(CartConfirmItemView view, int position) {
		this.view = view;
		this.position = position;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		view.priceProvider.setMemo(position, s.toString());
	}
}
