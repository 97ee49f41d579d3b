/*
 * Opens GoodDetailActivity for the tapped good, passing its id as the goodId extra.
 */
package com.zalvedex.ac.gooddetail;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvedex.vo.Good;

final class GoodsListItemClickListener implements AdapterView.OnItemClickListener {
	final GoodsListActivity activity;

	GoodsListItemClickListener(GoodsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// List positions run one ahead of goods indexes. With 10 goods, positions 0 and 11 are
		// ignored, and positions 1 to 10 map to goods 0 to 9.
		if ((position == 0) || (position - 1 == this.activity.goods.size())) {
			return;
		}
		Good good = this.activity.goods.get(position - 1);
		Intent intent = new Intent(this.activity, GoodDetailActivity.class);
		intent.putExtra("goodId", good.getId());
		this.activity.startActivity(intent);
	}
}
