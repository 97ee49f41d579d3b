/*
 * Closes the open comment box when an entry in the list is tapped; this listener does not open the
 * entry.
 */
package com.zalvedex.model.find.home.home;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

/**
 * Tapping an entry closes the comment box and its keyboard.
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {

	final FindContentWithNoTakePickView view;

	ItemClickListener(FindContentWithNoTakePickView view) {
		this.view = view;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The box is hidden and the keyboard dismissed only when the box is visible; with the box
		// closed, a tap does nothing here.
		if (view.commentLayout.getVisibility() == View.VISIBLE) {
			view.commentLayout.setVisibility(View.GONE);
			InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			// The keyboard is dismissed through the input's window token, with flags 0.
			manager.hideSoftInputFromWindow(view.commentInput.getWindowToken(), 0);
		}
	}
}
