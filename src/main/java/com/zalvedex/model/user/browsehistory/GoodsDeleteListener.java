/*
 * On click, deletes the goods row from the stored history by its "id" value, drops the same map
 * from the fragment's goods list, then posts 0x13 so the list and its empty tip are redrawn.
 */
package com.zalvedex.model.user.browsehistory;

import android.view.View;

import com.zalvedex.mtools.dao.HistoryBrowserDao;

import java.util.HashMap;

/**
 * Removes one browsed goods row from the history and from the list shown.
 */
final class GoodsDeleteListener implements View.OnClickListener {
	final HistoryViewControllerFragment fragment;
	private final HashMap<String, String> item;

	GoodsDeleteListener(HistoryViewControllerFragment fragment, HashMap<String, String> item) {
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		// parseInt throws if the row has no "id" or a non-numeric one, and then neither list
		// changes.
		new HistoryBrowserDao(fragment.getActivity()).deleteById(Integer.parseInt(item.get("id")));
		fragment.goodsList.remove(item);
		fragment.handler.sendEmptyMessage(0x13);
	}
}
