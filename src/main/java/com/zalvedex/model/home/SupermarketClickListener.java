/*
 * Opens the supplier list filtered by the supermarket type name that the home page index supplied.
 */
package com.zalvedex.model.home;

import android.view.View;

import com.zalvedex.utils.Navigator;

/**
 * 超市：所选小区的超市，按首页给的类型名筛选。
 */
final class SupermarketClickListener implements View.OnClickListener {

	final ChanelViewController fragment;

	SupermarketClickListener(ChanelViewController fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		// The title is read from the fragment's index at tap time, so the index must already be
		// loaded.
		Navigator.openSupplierList(fragment.getActivity(),
				fragment.index.getItem().getSupplier_type().getSupermarket().getTitle(), "0", "-1");
	}
}
