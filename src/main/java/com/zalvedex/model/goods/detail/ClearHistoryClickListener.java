package com.zalvedex.model.goods.detail;

import android.view.View;

import com.zalvedex.mtools.dao.SearchDao;

/**
 * Deletes the stored history of the current mode (goods or shops) and shows the empty list.
 */
final class ClearHistoryClickListener implements View.OnClickListener {

	final SearchGoodsFragment fragment;

	ClearHistoryClickListener(SearchGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		new SearchDao(fragment.getActivity()).clearAll(fragment.searchMode);
		fragment.refreshHistory();
	}
}
