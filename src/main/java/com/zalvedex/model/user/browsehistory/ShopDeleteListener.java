/*
 * On click, deletes the shop row from the stored history by its "id" value, removes that map from
 * the fragment's shops list, then posts 0x14 so the shops list and tip are redrawn.
 */
package com.zalvedex.model.user.browsehistory;

import android.view.View;

import com.zalvedex.mtools.dao.HistoryBrowserDao;

import java.util.HashMap;

/**
 * Removes one browsed shop row from the history and from the list shown.
 */
final class ShopDeleteListener implements View.OnClickListener {
	final HistoryViewControllerFragment fragment;
	private final HashMap<String, String> item;

	ShopDeleteListener(HistoryViewControllerFragment fragment, HashMap<String, String> item) {
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		// A missing or non-numeric id makes parseInt throw, leaving both the history and the list
		// untouched.
		new HistoryBrowserDao(fragment.getActivity()).deleteById(Integer.parseInt(item.get("id")));
		fragment.shopsList.remove(item);
		fragment.handler.sendEmptyMessage(0x14);
	}
}
