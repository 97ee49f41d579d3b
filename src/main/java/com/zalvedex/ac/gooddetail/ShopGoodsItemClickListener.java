/*
 * Opens GoodDetailActivity with the goodId of the tapped shop good.
 */
package com.zalvedex.ac.gooddetail;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvedex.vo.Good;

final class ShopGoodsItemClickListener implements AdapterView.OnItemClickListener {
	final ShopGoodsListActivity activity;

	ShopGoodsItemClickListener(ShopGoodsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Positions run one ahead of goods indexes. With 5 goods, positions 0 and 6 are ignored,
		// and positions 1 to 5 open goods 0 to 4.
		if (position == 0 || position - 1 == activity.goods.size()) {
			return;
		}
		Good good = activity.goods.get(position - 1);
		Intent intent = new Intent(activity, GoodDetailActivity.class);
		intent.putExtra("goodId", good.getId());
		activity.startActivity(intent);
	}
}
