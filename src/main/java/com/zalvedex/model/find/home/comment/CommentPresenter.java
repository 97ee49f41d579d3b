/*
 * Adapter for the comment screen's grid. It shows the list given to setItems and builds or reuses
 * one FindForCommentItemView per row. Each row gets the listener from setListener plus its item
 * and position, so the row can report taps with the right index.
 */
package com.zalvedex.model.find.home.comment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvedex.vo.FindCommentItem;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The rows of the comment screen, one FindForCommentItemView each; their taps go to the listener.
 */
@EBean
public class CommentPresenter extends BaseAdapter {

	@RootContext
	Context context;

	/**
	 * Starts empty so getCount() returns 0 before setItems is called.
	 */
	ArrayList<FindCommentItem> items = new ArrayList<FindCommentItem>();

	CommentItemListener listener;

	/**
	 * Keeps the caller's list itself, not a copy, so later changes to it show after
	 * notifyDataSetChanged().
	 */
	public void setItems(ArrayList<FindCommentItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public void setListener(CommentItemListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public FindCommentItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused only if it is a FindForCommentItemView; otherwise a new one is
		// built with the injected context.
		FindForCommentItemView view = convertView instanceof FindForCommentItemView ? (FindForCommentItemView) convertView
				: FindForCommentItemView_.build(context);
		// Set on every bind because a reused row may have held a different listener.
		view.setListener(listener);
		view.bindItem(getItem(position), position);
		return view;
	}
}
