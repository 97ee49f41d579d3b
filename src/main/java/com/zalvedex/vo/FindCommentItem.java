/*
 * Serializable record of one comment on a post: the comment's own id, the id of the post it
 * belongs to, the commenter's id, name and avatar url, the text and the creation date, all kept as
 * strings.
 */
package com.zalvedex.vo;

import java.io.Serializable;

public class FindCommentItem implements Serializable {
	private static final long serialVersionUID = 1001016421294103094L;
	String id;
	/**
	 * Links the comment to its post's id; FindList keeps these items in its comment list, so this
	 * class must stay Serializable for a FindList to serialize.
	 */
	String contentId;
	String userId;
	String userName;
	String userImgUrl;
	String comment;
	String createDate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserImgUrl() {
		return userImgUrl;
	}

	public void setUserImgUrl(String userImgUrl) {
		this.userImgUrl = userImgUrl;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
}
