package com.zalvedex.model.shop.supermart.shopview;

import com.android.volley.Response;
import com.zalvedex.ac.http.BaseObjResponse;
import com.zalvedex.vo.NewShopItem;

/**
 * Shows the loaded shop on the shop page; a reply without the shop is reported.
 */
final class ShopDetailResponseListener implements Response.Listener<BaseObjResponse<NewShopItem>> {

	final ShopHomeFragmentActivity activity;

	ShopDetailResponseListener(ShopHomeFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(BaseObjResponse<NewShopItem> response) {
		if (!"0".equals(response.code) || response.data == null) {
			activity.showToast(response.msg);
			return;
		}
		ShopHomeFragmentActivity.shopItem = response.data;
		activity.bindShopData();
	}
}
