/*
 * Opens ScoreShopDetailActivity for the tapped good, passing its id as "goodId".
 */
package com.zalvedex.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvedex.ac.shop.ScoreShopDetailActivity;
import com.zalvedex.vo.Good;

final class GoodsItemClickListener implements
		AdapterView.OnItemClickListener {
	final ScoreShopPage owner;
	
	private GoodsItemClickListener(ScoreShopPage scoreShopPage) {
		owner = scoreShopPage;
	}

	GoodsItemClickListener(ScoreShopPage scoreShopPage, byte b) {
		this(scoreShopPage);
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions are offset by one from goods: position 0 and position goods.size() + 1
		// are ignored, and position 3 maps to goods.get(2).
		if(position != 0 && !(position -1 == owner.goods.size())) {
			Good good = owner.goods.get(position - 1);
			Intent intent = new Intent(owner.context,
					ScoreShopDetailActivity.class);
			intent.putExtra("goodId",
					good.getId());
			
			owner.context.startActivity(intent);
		}
	}
}
