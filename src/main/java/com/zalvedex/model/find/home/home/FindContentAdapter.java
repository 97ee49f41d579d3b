/*
 * Backs a feed grid with FindList entries and implements FindHomePresenter, so each entry view
 * sends its taps here. Every call is relayed to the host FindContentPresenter, with attention
 * renamed to follow, cancelAttention to unfollow and deleteContent to removeContent. setHost must
 * be called before any entry is tapped, because host starts out null.
 */
package com.zalvedex.model.find.home.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvedex.vo.FindList;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The feed entries, one FindHomeItemView each. The entries' taps go on to the host grid view.
 */
@EBean
public class FindContentAdapter extends BaseAdapter implements FindHomePresenter {

	@RootContext
	Context context;

	/**
	 * setItems stores the caller's list by reference, so getCount reads whatever the caller later
	 * adds to it. It does not notify the grid.
	 */
	ArrayList<FindList> items = new ArrayList<FindList>();

	FindContentPresenter host;

	public void setItems(ArrayList<FindList> items) {
		this.items = items;
	}

	public void setHost(FindContentPresenter host) {
		this.host = host;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public FindList getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when entries are inserted or removed.
		return position;
	}

	/**
	 * A new view on every call: a pending praise or follow calls back into the view it started
	 * from, which must still show the same entry.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FindHomeItemView view = FindHomeItemView_.build(context);
		view.setPresenter(this);
		view.bind(getItem(position), position);
		return view;
	}

	@Override
	public void sendComment(FindList item, FindHomeItemView.OnCommentReplyListener callback) {
		// Sending and replying both open the same comment box. The callback that is passed in
		// decides whether the result is added as a new comment or as a reply.
		host.openCommentBox(item, callback);
	}

	@Override
	public void replyComment(FindList item, FindHomeItemView.OnCommentReplyListener callback) {
		host.openCommentBox(item, callback);
	}

	@Override
	public void showComments(String contentId) {
		host.openCommentActivity(contentId);
	}

	@Override
	public void praise(FindList item, FindHomeItemView.OnDeleteListener callback) {
		host.praise(item, callback);
	}

	@Override
	public void cancelPraise(FindList item, FindHomeItemView.OnDeleteListener callback) {
		host.cancelPraise(item, callback);
	}

	@Override
	public void attention(FindList item, FindHomeItemView.OnDeleteListener callback) {
		host.follow(item, callback);
	}

	@Override
	public void cancelAttention(FindList item, FindHomeItemView.OnDeleteListener callback) {
		host.unfollow(item, callback);
	}

	@Override
	public void deleteContent(FindList item, int position) {
		host.removeContent(item, position);
	}

	@Override
	public void openOwnHome(String userId) {
		host.openPersonInfoActivity(userId);
	}

	@Override
	public void openUserHome(String userId) {
		host.openFriendActivity(userId);
	}
}
