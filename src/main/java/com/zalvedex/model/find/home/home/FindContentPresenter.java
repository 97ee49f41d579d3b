package com.zalvedex.model.find.home.home;

import com.zalvedex.vo.FindList;

/**
 * What a feed grid does for its entries (FindContentAdapter hands the entries' taps on to it). The
 * four toggles tell their callback 1 when the server did it and 0 when the request failed.
 */
public interface FindContentPresenter {

	/** Praises the entry. */
	void praise(FindList item, FindHomeItemView.OnDeleteListener callback);

	/** Takes the praise back. */
	void cancelPraise(FindList item, FindHomeItemView.OnDeleteListener callback);

	/** Follows the entry's author. */
	void follow(FindList item, FindHomeItemView.OnDeleteListener callback);

	/** Stops following the entry's author. */
	void unfollow(FindList item, FindHomeItemView.OnDeleteListener callback);

	void removeContent(FindList item, int position);

	void openCommentBox(FindList item, FindHomeItemView.OnCommentReplyListener callback);

	void openCommentActivity(String contentId);

	void openFriendActivity(String userId);

	void openPersonInfoActivity(String userId);
}
