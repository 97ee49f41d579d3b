/*
 * Declares what a feed entry asks of its presenter. Comment and reply actions report back through
 * an OnCommentReplyListener, and the praise and follow toggles report through an OnDeleteListener.
 * The rest open screens or delete an entry by its list position.
 */
package com.zalvedex.model.find.home.home;

import com.zalvedex.vo.FindList;

/**
 * The actions of one feed entry (FindHomeItemView).
 */
public interface FindHomePresenter {

	void sendComment(FindList item, FindHomeItemView.OnCommentReplyListener callback);

	void replyComment(FindList item, FindHomeItemView.OnCommentReplyListener callback);

	void showComments(String contentId);

	void praise(FindList item, FindHomeItemView.OnDeleteListener callback);

	void cancelPraise(FindList item, FindHomeItemView.OnDeleteListener callback);

	void attention(FindList item, FindHomeItemView.OnDeleteListener callback);

	void cancelAttention(FindList item, FindHomeItemView.OnDeleteListener callback);

	void deleteContent(FindList item, int position);

	/**
	 * The praise list's click listener calls this instead of openUserHome when the tapped user is
	 * the signed-in one.
	 */
	void openOwnHome(String userId);

	void openUserHome(String userId);
}
