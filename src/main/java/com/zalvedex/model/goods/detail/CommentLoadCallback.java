/*
 * A paged loader callback for one goods item's comments. getParams builds the request for each
 * page, onPostExecute keeps the request's tag, and onLoadComplete reads the loader's parsed "item"
 * list into the fragment.
 */
package com.zalvedex.model.goods.detail;

import android.view.View;

import com.zalvedex.utils.DataLoader;
import com.zalvedex.vo.Comment;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Loads a page of the goods' comments: the first page replaces the list, a later one is added to it.
 */
final class CommentLoadCallback extends DataLoader.DataLoadListener {

	final GoodsCommentFragment fragment;
	final int goodsId;
	/**
	 * The tag of the last request: "load" replaces the list, and any other tag appends to it.
	 */
	private String tag;

	CommentLoadCallback(GoodsCommentFragment fragment, int goodsId) {
		this.fragment = fragment;
		this.goodsId = goodsId;
	}

	@Override
	public HashMap<String, String> getParams(int page) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("act", "goodscomment");
		params.put("id", String.valueOf(goodsId));
		params.put("page", String.valueOf(page));
		return params;
	}

	@Override
	public void onPostExecute(String tag, String url) {
		this.tag = tag;
	}

	@Override
	public void onLoadComplete(JSONObject data) {
		ArrayList<Comment> page = fragment.loader.response.getList("item", Comment.class);
		// With no adapter yet, the page must become the whole list even on a load-more, because
		// there is nothing to add to.
		if ("load".equals(tag) || fragment.adapter == null) {
			fragment.comments = page;
			fragment.adapter = fragment.new CommentAdapter(page);
			fragment.commentListView.setAdapter(fragment.adapter);
		} else {
			fragment.comments.addAll(page);
			fragment.adapter.notifyDataSetChanged();
		}
		fragment.tipsView.setVisibility(fragment.comments.isEmpty() ? View.VISIBLE : View.GONE);
		// A success ends the same way as a failure: the loading view is hidden and both
		// pull-to-refresh ends are reset.
		onLoadFailed(data);
	}

	@Override
	public void onLoadFailed(JSONObject data) {
		fragment.hideLoading();
		fragment.pullToRefreshView.onHeaderRefreshComplete();
		fragment.pullToRefreshView.onFooterRefreshComplete();
	}
}
