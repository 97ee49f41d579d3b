package com.zalvedex.model.find.home.comment;

import com.android.volley.Response;
import com.zalvedex.vo.FindComment;
import com.zalvedex.vo.FindCommentItem;

import java.util.ArrayList;

/**
 * One page of comments: the first page replaces the rows, later pages are added below. A page that
 * brought comments moves pageNumber on to the next one.
 */
final class CommentListListener implements Response.Listener<FindComment> {

	final FindForCommentFragment fragment;
	final int page;

	CommentListListener(FindForCommentFragment fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public final void onResponse(FindComment response) {
		fragment.refreshGridView.onRefreshComplete();
		ArrayList<FindCommentItem> list = response.getItem() == null ? new ArrayList<FindCommentItem>()
				: response.getItem();
		if (page == 1) {
			fragment.comments.clear();
			if (list.isEmpty()) {
				fragment.presenter.notifyDataSetChanged();
				fragment.tipsText.setText("还没有评论，快来说两句吧");
				fragment.showTipsView();
				return;
			}
		} else if (list.isEmpty()) {
			fragment.showToast("没有更多评论了");
			return;
		}
		fragment.comments.addAll(list);
		fragment.pageNumber = page + 1;
		fragment.presenter.setListener(fragment);
		fragment.presenter.setItems(fragment.comments);
		if (fragment.refreshGridView.getRefreshableView().getAdapter() != fragment.presenter) {
			fragment.refreshGridView.setAdapter(fragment.presenter);
		}
		fragment.showGridView();
	}
}
