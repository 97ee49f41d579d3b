/*
 * No header offset or bounds check is made here; the raw tapped position goes to the activity's
 * openRecommendGoods().
 */
package com.zalvedex.model.goods.detail;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the recommended goods that was tapped.
 */
final class GoodsItemClickListener implements AdapterView.OnItemClickListener {

	final GoodsDetailFragmentActivity activity;

	GoodsItemClickListener(GoodsDetailFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.activity.openRecommendGoods(position);
	}

}
