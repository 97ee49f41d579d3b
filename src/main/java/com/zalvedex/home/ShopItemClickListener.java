/*
 * Opens ShopActivity for a tapped favourite shop, passing its id as storeId. The position indexes
 * panel.shops directly, in the order FavoriteShopsAdapter shows.
 */
package com.zalvedex.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvedex.ac.shop.ShopActivity;
import com.zalvedex.vo.Shop;

final class ShopItemClickListener implements AdapterView.OnItemClickListener {
	ShopItemClickListener(FavoritePanel panel) {
		this.parent = panel;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Shop shop = this.parent.shops.get(position);
		Intent intent = new Intent(this.parent.context, ShopActivity.class);
		intent.putExtra("storeId", shop.getId());
		this.parent.context.startActivity(intent);
	}

	final FavoritePanel parent;
}
