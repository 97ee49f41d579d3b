package com.zalvedex.model.shop.restaurant.orderdishes;

import android.view.View;

import com.android.volley.Response;
import com.zalvedex.ac.http.BaseObjResponse;
import com.zalvedex.vo.NewShopItem;

/**
 * The shop's detail: its name in the title and its notice in the notice bar (no notice, no bar).
 */
final class ShopInfoListener implements Response.Listener<BaseObjResponse<NewShopItem>> {

	final EatShopOrderFragment fragment;

	ShopInfoListener(EatShopOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(BaseObjResponse<NewShopItem> response) {
		NewShopItem shop = response.data;
		if (shop == null) {
			fragment.showToast(response.msg);
			return;
		}
		fragment.titleText.setText(shop.getName());
		String notice = shop.getNotice();
		fragment.noticeTitleText.setText(notice);
		fragment.noticeTitleLayout.setVisibility(notice == null || notice.length() == 0 ? View.GONE : View.VISIBLE);
	}
}
