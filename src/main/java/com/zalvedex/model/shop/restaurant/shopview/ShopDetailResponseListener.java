/*
 * Fills the store detail screen from a Volley reply. A reply with no data shows its msg as a toast
 * and changes nothing. Otherwise the shop is kept in the fragment's static shopInfo, which
 * ShareInfoCallback reads for the share name, and its fields go into the text views and the icon.
 */
package com.zalvedex.model.shop.restaurant.shopview;

import com.android.volley.Response;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.BaseObjResponse;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.vo.NewShopItem;

/**
 * The shop's detail: keeps it for the buttons and shows its name, address, phone, hours,
 * promotion, notice and picture.
 */
final class ShopDetailResponseListener implements Response.Listener<BaseObjResponse<NewShopItem>> {

	final ShopOperableDetailFragment fragment;

	ShopDetailResponseListener(ShopOperableDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(BaseObjResponse<NewShopItem> response) {
		NewShopItem shop = response.data;
		if (shop == null) {
			fragment.showToast(response.msg);
			return;
		}
		// Static, so it is shared by every fragment instance and outlives this one. It is set only
		// when a reply carries data.
		ShopOperableDetailFragment.shopInfo = shop;
		fragment.titleText.setText(shop.getName());
		fragment.shopNameText.setText(shop.getName());
		fragment.addressText.setText(shop.getAddress());
		fragment.phoneText.setText(shop.getTelephone());
		fragment.businessTimeText.setText(shop.getTradeTime());
		fragment.promotionText.setText(shop.getPromotional_information());
		fragment.messageText.setText(shop.getNotice());
		fragment.memberText.setText(shop.getMember_total());
		// The height_30 dimension in pixels is used for both width and height of the requested
		// image.
		int size = (int) fragment.getResources().getDimension(R.dimen.height_30);
		ImageLoader.getInstance().displayImage(
				ImageUtils.getSizedImageUrl(fragment.getActivity(), shop.getIcon(), size, size), fragment.shopIcon);
	}
}
