/*
 * Starts SearchGoodsActivity through an explicit intent with no extras, so the list's current
 * category and keyword are not passed to the search.
 */
package com.zalvedex.model.goods.list;

import android.content.Intent;
import android.view.View;

import com.zalvedex.model.goods.detail.SearchGoodsActivity;

/**
 * The search bar opens the goods search.
 */
final class SearchClickListener implements View.OnClickListener {

	final GoodsListFragment fragment;

	SearchClickListener(GoodsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.startActivity(new Intent(fragment.getActivity(), SearchGoodsActivity.class));
	}
}
