/*
 * The tapped position is used directly as an index into fragment.goods, so the grid must show that
 * list in order with no header. The detail opens in the fragment's host activity.
 */
package com.zalvedex.model.goods.detail;

import android.view.View;
import android.widget.AdapterView;

import com.zalvedex.utils.Navigator;

/**
 * Opens the recommended goods that was tapped.
 */
final class RecommendItemClickListener implements AdapterView.OnItemClickListener {

	final GoodsRecommedGoodsFragment fragment;

	RecommendItemClickListener(GoodsRecommedGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Navigator.openGoodsDetail(this.fragment.getActivity(), this.fragment.goods.get(position).getId());
	}

}
