package com.zalvedex.model.home;

import android.view.View;

import com.zalvedex.utils.Navigator;

/**
 * 全部商家：所选小区的所有商家。
 */
final class AllShopClickListener implements View.OnClickListener {

	final ChanelViewController fragment;

	AllShopClickListener(ChanelViewController fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		// No title, so the list shows its own; type "0" and delivery "-1" filter nothing.
		Navigator.openSupplierList(fragment.getActivity(), null, "0", "-1");
	}
}
