package com.zalvedex.model.goods.detail;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search (or enter) key searches the typed text and closes the keyboard.
 */
final class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final SearchGoodsFragment fragment;

	SearchEditorActionListener(SearchGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		// Enter counts only on key down, so one press does not search twice; event is null for
		// plain editor actions, which is why it is checked for null first.
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_DOWN)) {
			SearchGoodsFragment.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			fragment.search(view.getText().toString().trim());
			// Returning true consumes the action; any other action returns false and keeps its
			// default handling.
			return true;
		}
		return false;
	}
}
