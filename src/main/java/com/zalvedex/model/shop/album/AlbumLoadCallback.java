/*
 * Drives one album request for an ImageGridActivity by reading and writing the activity's fields
 * directly. getParams builds the query from storeId, pageNumber and whichever tab button is
 * selected, and onPreRun shows the loading view. onPostRun collects each photo's image URL into
 * imageUrls and sets a fresh grid adapter over them, so each load replaces the grid rather than
 * adding to it. onFailure hides the loading view and shows a toast.
 */
package com.zalvedex.model.shop.album;

import android.view.View;

import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.ApiRequest.ApiRequestListener;
import com.zalvedex.vo.Photo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads the pictures of the marked tab (the shop's own when none is marked) into the grid.
 */
final class AlbumLoadCallback extends ApiRequestListener {

	final ImageGridActivity activity;

	AlbumLoadCallback(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public HashMap<String, String> getParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "store_album");
		params.put("store_id", String.valueOf(activity.storeId));
		// Goods wins over comment when both are selected, and with neither selected the type is
		// shop.
		params.put("type", activity.goodsButton.isSelected() ? "goods"
				: activity.evaluateButton.isSelected() ? "comment" : "shop");
		params.put("page", String.valueOf(activity.pageNumber));
		return params;
	}

	@Override
	public void onPreRun(String action, String url) {
		activity.showLoading();
	}

	@Override
	public void onPostRun(String action, String response, ApiRequest rObj) {
		activity.hideLoading();
		ArrayList<Photo> photos = rObj.getApiResponse().getList("item", Photo.class);
		activity.imageUrls = new String[photos.size()];
		for (int i = 0; i < photos.size(); i++) {
			activity.imageUrls[i] = photos.get(i).getImage();
		}
		activity.gridView.setAdapter(activity.new ImageGridAdapter(activity.imageUrls));
		activity.tipsView.setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onFailure(int statusCode, String content, ApiRequest rObj, Throwable error) {
		activity.hideLoading();
		activity.showToast("相册加载失败");
	}
}
