/*
 * Shows a store's reviews. setComments swaps in the list and notifies the view, and getView binds
 * each review to a recycled or newly built ShopOperableDetailItemView.
 */
package com.zalvedex.model.shop.restaurant.shopview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvedex.vo.ShopComment;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * A shop's reviews, one ShopOperableDetailItemView each.
 */
@EBean
public class ShopCommentAdapter extends BaseAdapter {

	@RootContext
	Context context;

	/**
	 * Holds the very list passed to setComments, not a copy of it.
	 */
	ArrayList<ShopComment> comments = new ArrayList<ShopComment>();

	public void setComments(ArrayList<ShopComment> comments) {
		this.comments = comments;
		// Notifying right away lets the view redraw when the same adapter is already set.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public ShopComment getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled row when there is one; the cast assumes that rows in this list come
		// only from this adapter.
		ShopOperableDetailItemView view = convertView == null ? ShopOperableDetailItemView_.build(context)
				: (ShopOperableDetailItemView) convertView;
		view.bindComment(getItem(position));
		return view;
	}
}
