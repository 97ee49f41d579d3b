package com.zalvedex.model.goods.detail;

import android.view.View;

import com.zalvedex.mtools.dao.SearchDao;

import java.util.HashMap;

/**
 * The delete button of a history row removes that stored keyword and reloads the history.
 */
final class HistoryDeleteClickListener implements View.OnClickListener {

	final SearchGoodsFragment fragment;
	final HashMap<String, String> entry;

	HistoryDeleteClickListener(SearchGoodsFragment fragment, HashMap<String, String> entry, int position) {
		this.fragment = fragment;
		this.entry = entry;
	}

	@Override
	public final void onClick(View view) {
		// Suggested keywords are not stored and have no id; they only leave the shown list.
		String id = entry.get("id");
		if (id != null) {
			new SearchDao(fragment.getActivity()).deleteById(Integer.parseInt(id));
			fragment.refreshHistory();
		} else {
			fragment.history.remove(entry);
			fragment.adapter.notifyDataSetChanged();
		}
	}
}
