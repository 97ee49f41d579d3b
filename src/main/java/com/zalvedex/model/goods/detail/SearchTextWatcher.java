package com.zalvedex.model.goods.detail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Typed text asks the server for suggestions; an empty input shows the stored history again.
 */
final class SearchTextWatcher implements TextWatcher {

	final SearchGoodsFragment fragment;

	SearchTextWatcher(SearchGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// The text is trimmed, so spaces alone count as empty and bring back the history instead
		// of asking for suggestions.
		String keyword = s.toString().trim();
		if (keyword.length() > 0) {
			// The clear button is shown only while there is text to clear.
			fragment.clearSearchButton.setVisibility(View.VISIBLE);
			fragment.fetchSuggestions(keyword);
		} else {
			fragment.clearSearchButton.setVisibility(View.GONE);
			fragment.refreshHistory();
		}
	}

	/**
	 * Only the finished text matters, so the other two callbacks do nothing.
	 */
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
