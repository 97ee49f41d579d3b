/*
 * Keeps its own page counter, which starts at 1 and advances after each successful load, and sends
 * it with store_comments for the fragment's storeId. onLoadComplete appends the rows to the
 * fragment's comments list. It then refreshes the total count and shows either the load-more
 * button or the no-more view, depending on has_more.
 */
package com.zalvedex.model.shop.notverify;

import android.view.View;

import com.zalvedex.utils.ApiResponse;
import com.zalvedex.utils.DataLoader.DataLoadListener;
import com.zalvedex.vo.ShopComment;
import com.zalvedex.vo.ShopCommentHttpResult;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Loads the shop's reviews a page per load: the first load shows page 1 in place of the reviews shown,
 * each further load (the "load more" button) appends the next page.
 */
final class ShopCommentsPagingLoadListener extends DataLoadListener {

	final ShopNotVerifyDetailFragment fragment;
	/**
	 * Next page to request. A failed load leaves it unchanged, so the same page is asked for
	 * again.
	 */
	private int page = 1;

	ShopCommentsPagingLoadListener(ShopNotVerifyDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public HashMap<String, String> getParams(int loaderPage) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "store_comments");
		params.put("store_id", String.valueOf(fragment.storeId));
		params.put("page", String.valueOf(page));
		return params;
	}

	@Override
	public void onLoadComplete(JSONObject data) {
		if (fragment.getActivity() == null) {
			return;
		}
		ArrayList<ShopComment> rows = new ApiResponse(data).getList("item", ShopComment.class);
		// On page 1, or when no list exists yet, a new list and CommentAdapter replace the old
		// ones, so earlier reviews drop away.
		if (page == 1 || fragment.comments == null) {
			fragment.comments = new ArrayList<ShopComment>();
			fragment.commentAdapter = fragment.new CommentAdapter(fragment.comments);
			fragment.commentList.setAdapter(fragment.commentAdapter);
		}
		// The counter advances before the rows are added, so once page 1 has loaded, the next
		// request asks for page 2.
		page++;
		fragment.comments.addAll(rows);
		fragment.commentAdapter.notifyDataSetChanged();
		fragment.commentResult = new ShopCommentHttpResult();
		fragment.commentResult.setHas_more(data.optBoolean("has_more"));
		fragment.totalCommentView.setText("共" + data.optInt("total") + "条评价");
		fragment.loadMoreButton.setVisibility(fragment.commentResult.isHas_more() ? View.VISIBLE : View.GONE);
		fragment.noMoreView.setVisibility(fragment.commentResult.isHas_more() ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onLoadFailed(JSONObject data) {
		if (fragment.getActivity() != null) {
			fragment.showToast("评价加载失败");
		}
	}
}
