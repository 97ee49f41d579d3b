package com.zalvedex.model.home;

import android.view.View;

import com.zalvedex.utils.Navigator;

/**
 * 美食：所选小区的餐饮商家，按首页给的类型名筛选。
 */
final class FoodsClickListener implements View.OnClickListener {

	final ChanelViewController fragment;

	FoodsClickListener(ChanelViewController fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		// The title names the kind; type "0" and delivery "-1" filter nothing more.
		Navigator.openSupplierList(fragment.getActivity(),
				fragment.index.getItem().getSupplier_type().getFoods().getTitle(), "0", "-1");
	}
}
