package com.zalvedex.model.find.home.home;

import android.view.View;

import com.zalvedex.vo.FindList;

/**
 * Outcome of a follow tap (1 done, 0 failed): ends the wait and, when done, turns the entry's
 * follow state over.
 */
final class AttentionCallback implements FindHomeItemView.OnDeleteListener {

	final FindHomeItemView view;

	AttentionCallback(FindHomeItemView view) {
		this.view = view;
	}

	@Override
	public final void onDelete(int result) {
		view.focusProgress.setVisibility(View.GONE);
		view.focusButton.setEnabled(true);
		if (result != 1) {
			return;
		}
		FindList item = view.findList;
		item.setIsAttention(item.getIsAttention().equals("0") ? "1" : "0");
		view.bind(item, view.position);
	}
}
