package com.zalvedex.model.shop.restaurant.taskaway;

import android.view.View;

import com.android.volley.Response;
import com.zalvedex.ac.http.BaseObjResponse;
import com.zalvedex.vo.NewShopItem;

/**
 * The shop's detail: its name in the title and its notice in the notice bar (no notice, no bar).
 */
final class StoreDetailListener implements Response.Listener<BaseObjResponse<NewShopItem>> {

	final EatShopFragment fragment;

	StoreDetailListener(EatShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(BaseObjResponse<NewShopItem> response) {
		NewShopItem shop = response.data;
		if (shop == null) {
			fragment.showToast(response.msg);
			return;
		}
		fragment.storeNameView.setText(shop.getName());
		String notice = shop.getNotice();
		fragment.noticeTitleText.setText(notice);
		fragment.cartItemsLayout.setVisibility(notice == null || notice.length() == 0 ? View.GONE : View.VISIBLE);
	}
}
