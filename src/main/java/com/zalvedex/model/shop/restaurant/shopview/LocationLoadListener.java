/*
 * Loads a store's reviews page by page for the fragment. getParams sends the page the loader gives
 * it, and onPostExecute notes whether the tag marks a load-more. onLoadComplete uses that flag to
 * start a new list or append to the old one, then rebinds the adapter and sets the total and the
 * more or no-more views from has_more.
 */
package com.zalvedex.model.shop.restaurant.shopview;

import android.view.View;

import com.google.gson.Gson;
import com.zalvedex.utils.ApiResponse;
import com.zalvedex.utils.DataLoader;
import com.zalvedex.vo.ShopComment;
import com.zalvedex.vo.ShopCommentHttpResult;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Loads the shop's reviews a page at a time: the first page replaces the list, a later one adds
 * to it; the more button stays while there are more.
 */
final class LocationLoadListener extends DataLoader.DataLoadListener {

	final ShopOperableDetailFragment fragment;
	/**
	 * True when the last onPostExecute tag was "more". onLoadComplete reads it to choose between
	 * appending and replacing.
	 */
	private boolean more;

	LocationLoadListener(ShopOperableDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public HashMap<String, String> getParams(int page) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "store_comments");
		params.put("store_id", String.valueOf(fragment.storeId));
		params.put("page", String.valueOf(page));
		return params;
	}

	@Override
	public void onPostExecute(String tag, String url) {
		more = "more".equals(tag);
	}

	@Override
	public void onLoadComplete(JSONObject data) {
		// The reply is parsed twice. Gson reads it for the has_more flag, and ApiResponse reads it
		// for this page's items.
		fragment.commentResult = new Gson().fromJson(data.toString(), ShopCommentHttpResult.class);
		fragment.comments = new ApiResponse(data).getList("item", ShopComment.class);
		// A null list is created even on a more load, so addAll always has a target. For example,
		// a first page of 10 followed by a more page of 10 shows 20; another non-more load starts
		// again from that page's items.
		if (!more || fragment.commentList == null) {
			fragment.commentList = new ArrayList<ShopComment>();
		}
		fragment.commentList.addAll(fragment.comments);
		fragment.commentAdapter.setComments(fragment.commentList);
		fragment.commentListView.setAdapter(fragment.commentAdapter);
		// The total is shown in brackets, for example "(25)".
		fragment.totalCommentText.setText("(" + data.optString("total") + ")");
		boolean hasMore = fragment.commentResult.isHas_more();
		// The more button and the no-more text are always set opposite to each other.
		fragment.loadMoreButton.setVisibility(hasMore ? View.VISIBLE : View.GONE);
		fragment.noMoreText.setVisibility(hasMore ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onLoadFailed(JSONObject data) {
		fragment.showToast(data == null ? "网络不给力，请稍后再试" : data.optString("info"));
	}
}
