package com.zalvedex.model.user.collection;

import android.os.Message;
import android.view.View;

import com.zalvedex.data.FavoriteData;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Shop;

/**
 * Removes one shop favourite off the main thread; CollectMessageHandler gets message 20 with the
 * shop and arg1 1 when it was removed.
 */
final class ShopDeleteClickListener implements View.OnClickListener {
	final CollectViewController fragment;
	private final Shop shop;

	ShopDeleteClickListener(CollectViewController fragment, Shop shop) {
		this.fragment = fragment;
		this.shop = shop;
	}

	@Override
	public final void onClick(View view) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean removed = FavoriteData.delFavoriteShop(Integer.parseInt(UserSession.user.getUid()), shop.getId());
				Message.obtain(fragment.handler, 20, removed ? 1 : 0, 0, shop).sendToTarget();
			}
		}).start();
	}
}
