/*
 * Opens GoodDetailActivity for a tapped favourite good, passing its id as goodId. The tapped
 * position indexes panel.goods directly, matching the order FavoriteGoodsAdapter shows.
 */
package com.zalvedex.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvedex.ac.gooddetail.GoodDetailActivity;
import com.zalvedex.vo.Good;

final class GoodItemClickListener implements AdapterView.OnItemClickListener {
	GoodItemClickListener(FavoritePanel panel) {
		this.parent = panel;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Good good = this.parent.goods.get(position);
		Intent intent = new Intent(this.parent.context,
				GoodDetailActivity.class);
		intent.putExtra("goodId", good.getId());
		this.parent.context.startActivity(intent);
	}

	final FavoritePanel parent;
}
