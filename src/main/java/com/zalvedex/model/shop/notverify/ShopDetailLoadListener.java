/*
 * Loads the store view with photos for ShopNotVerifyDetailFragment and fills its views.
 * onLoadComplete maps the whole data object to Shop with Gson and stores it in the fragment's
 * static shop field, which the membership toggle later reads. It then sets the name, range, hours,
 * address, phone, rating and icon, and takes the member text and icon from has_collect.
 */
package com.zalvedex.model.shop.notverify;

import com.google.gson.Gson;
import com.zalvedex.ac.R;
import com.zalvedex.utils.DataLoader.DataLoadListener;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Shop;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Loads the shop with its photos and shows its details and whether the user is one of its members.
 */
final class ShopDetailLoadListener extends DataLoadListener {

	final ShopNotVerifyDetailFragment fragment;

	ShopDetailLoadListener(ShopNotVerifyDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public HashMap<String, String> getParams(int page) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "storeview");
		params.put("store_id", String.valueOf(fragment.storeId));
		params.put("photos", "1");
		// uid is added only when someone is signed in; otherwise the request carries no uid.
		if (UserSession.user != null) {
			params.put("uid", UserSession.user.getUid());
		}
		return params;
	}

	@Override
	public void onPreLoad(String url) {
		fragment.showLoading();
	}

	@Override
	public void onLoadComplete(JSONObject data) {
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.hideLoading();
		Shop shop = new Gson().fromJson(data.toString(), Shop.class);
		ShopNotVerifyDetailFragment.shop = shop;
		fragment.photos = shop.getPhotos();
		fragment.nameView.setText(shop.getName());
		fragment.noticeRangeView.setText(shop.getRange());
		fragment.businessTimeView.setText(shop.getOpen_tiem());
		fragment.addressView.setText(shop.getAddress());
		fragment.callView.setText(shop.getTelephone());
		// dispatching_speed is halved for the bar, so 7 shows 3.5 stars; this reverses the
		// doubling used when a review is sent.
		fragment.speedRatingBar.setRating(shop.getDispatching_speed() / 2f);
		ImageLoader.displayImage(shop.getPreview(), fragment.iconView, fragment.getActivity());
		boolean member = shop.getHas_collect() == 1;
		ShopNotVerifyDetailFragment.favoriteTextView.setText(member ? "我是会员" : "成为会员");
		ShopNotVerifyDetailFragment.favoriteIcon.setBackgroundResource(member ? R.drawable.collect_select
				: R.drawable.no_collect_select);
	}

	@Override
	public void onLoadFailed(JSONObject data) {
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.hideLoading();
		// With no data object the fixed failure text is shown; otherwise the server's info message
		// is shown.
		fragment.showToast(data == null ? "店铺信息加载失败" : data.optString("info"));
	}
}
