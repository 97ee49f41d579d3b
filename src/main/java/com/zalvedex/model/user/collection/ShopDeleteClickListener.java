package com.zalvedex.model.user.collection;

import android.os.Message;
import android.view.View;

import com.zalvedex.utils.DataProvider;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Shop;

import java.util.HashMap;

import org.json.JSONObject;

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
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("act", "mycollectstore");
				params.put("fun", "delcollect");
				params.put("uid", UserSession.user.getUid());
				params.put("store_id", String.valueOf(shop.getId()));
				JSONObject reply = DataProvider.doPost(params);
				boolean removed = reply != null && reply.optInt("return") == 1;
				Message.obtain(fragment.handler, 20, removed ? 1 : 0, 0, shop).sendToTarget();
			}
		}).start();
	}
}
