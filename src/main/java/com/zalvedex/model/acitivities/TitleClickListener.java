package com.zalvedex.model.acitivities;

import android.view.View;

/**
 * The title takes the goods list back to its top.
 */
final class TitleClickListener implements View.OnClickListener {

	final ActivitesGoodsListFragment fragment;

	TitleClickListener(ActivitesGoodsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.gridView.getRefreshableView().setSelection(0);
	}
}
