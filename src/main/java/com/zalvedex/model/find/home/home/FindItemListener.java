package com.zalvedex.model.find.home.home;

import com.zalvedex.vo.FindList;

/**
 * The actions on a feed entry, as a screen that shows entries receives them.
 */
public interface FindItemListener {

	void onItemAction(FindList item, FindHomeItemView.OnDeleteListener listener);

	void onItemShare(FindList item, FindHomeItemView.OnDeleteListener listener);

	void onItemComment(FindList item, FindHomeItemView.OnDeleteListener listener);

	void onItemDelete(FindList item, FindHomeItemView.OnDeleteListener listener);

	void onItemUpdate(FindList item, FindHomeItemView.OnCommentReplyListener listener);

	void onItemChanged(FindList item, int position);

	void onUserClick(String userId);

	void onTopicClick(String topic);
}
