/*
 * Adapter for the comments under a feed entry, and the listener of its own rows. Each row is bound
 * with this adapter as its listener, so its taps come back here. Delete and reply taps are
 * forwarded to the OnCommentActionListener, which setOnCommentActionListener must have supplied
 * first. Avatar taps start FindForPersonInfoActivity with the user's id, using the injected
 * context.
 */
package com.zalvedex.model.find.home.comment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvedex.model.find.home.zone.FindForPersonInfoActivity;
import com.zalvedex.vo.FindCommentItem;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The comments shown under a feed entry. Taps on their text go to the OnCommentActionListener, taps
 * on an avatar open that user's home.
 */
@EBean
public class FindCommentAdapter extends BaseAdapter implements CommentItemListener {

	@RootContext
	Context context;

	/**
	 * Empty until setComments is called; setComments keeps the caller's list itself rather than a
	 * copy.
	 */
	ArrayList<FindCommentItem> comments = new ArrayList<FindCommentItem>();

	OnCommentActionListener actionListener;

	public void setComments(ArrayList<FindCommentItem> comments) {
		this.comments = comments;
		notifyDataSetChanged();
	}

	public void setOnCommentActionListener(OnCommentActionListener actionListener) {
		this.actionListener = actionListener;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public FindCommentItem getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FindForCommentItemView view = convertView instanceof FindForCommentItemView ? (FindForCommentItemView) convertView
				: FindForCommentItemView_.build(context);
		// Passing this makes the row's taps call showDeleteDialog, onReplyTo and openPersonInfo
		// below.
		view.setListener(this);
		view.bindItem(getItem(position), position);
		return view;
	}

	@Override
	public void showDeleteDialog(int position) {
		// Only the position is passed on, so the listener must look up the comment in the same
		// list this adapter shows.
		actionListener.onDeleteComment(position);
	}

	@Override
	public void onReplyTo(FindCommentItem item) {
		actionListener.onReplyComment(item);
	}

	@Override
	public void openPersonInfo(String userId) {
		// The target activity reads the user through the "userId" extra.
		Intent intent = new Intent(context, FindForPersonInfoActivity.class);
		intent.putExtra("userId", userId);
		context.startActivity(intent);
	}
}
