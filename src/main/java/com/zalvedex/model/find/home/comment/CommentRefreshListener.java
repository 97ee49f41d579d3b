package com.zalvedex.model.find.home.comment;

import android.widget.GridView;

import com.zalvedex.library.widget.PullToRefreshBase;

/**
 * Pulling the rows down loads the comments again from the first page; reaching their end loads the
 * next page. Both go through init, which loads pageNumber.
 */
final class CommentRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {

	final FindForCommentFragment fragment;

	CommentRefreshListener(FindForCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		fragment.pageNumber = 1;
		fragment.init();
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		fragment.init();
	}
}
