/*
 * Opens the supplier list for the business type in the tapped grid cell, picking the entry from
 * the list the fragment handed in by the tapped position.
 */
package com.zalvedex.model.home;

import android.view.View;
import android.widget.AdapterView;

import com.zalvedex.utils.Navigator;
import com.zalvedex.vo.NewIndexItemSupplierTypeObj;

import java.util.ArrayList;

/**
 * 其他商家类型的格子：打开该类型的商家列表。
 */
final class ClassifyItemClickListener implements AdapterView.OnItemClickListener {

	final ChanelViewController fragment;
	private final ArrayList<NewIndexItemSupplierTypeObj> types;

	ClassifyItemClickListener(ChanelViewController fragment, ArrayList<NewIndexItemSupplierTypeObj> types) {
		this.fragment = fragment;
		this.types = types;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes types directly, so the list must be in the grid's item order; the
		// fixed "0" and "-1" match the food and supermarket cells.
		Navigator.openSupplierList(fragment.getActivity(), types.get(position).getTitle(), "0", "-1");
	}
}
