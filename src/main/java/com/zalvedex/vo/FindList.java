/*
 * Serializable record of one post in the discovery feed: author id, name and avatar, creation
 * date, text, image urls, praise and comment counts, and three yes/no flags. It nests FindLinkUser
 * entries for the users who praised it and FindCommentItem entries for its comments, so all three
 * classes must stay Serializable for a FindList to serialize.
 */
package com.zalvedex.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 发现: one post. Counts are numeric text; isLink, isAttention and isCanDelContent are "0" or "1".
 * comment holds the latest comments, linkUser the users who praised it.
 */
public class FindList implements Serializable {
	private static final long serialVersionUID = -867520687136257068L;
	String id;
	String userId;
	String userName;
	String userImgUrl;
	String createDate;
	String content;
	/**
	 * imgArr is a list of plain url strings, not FindImgArr objects.
	 */
	ArrayList<String> imgArr;
	/**
	 * linkNum and commentNum are text counts kept apart from the lists, so a list's size need not
	 * match its count; parse before doing arithmetic, for example "9" parsed and increased by one
	 * gives 10.
	 */
	String linkNum;
	ArrayList<FindLinkUser> linkUser;
	String commentNum;
	ArrayList<FindCommentItem> comment;
	/**
	 * Flags compare as text: "1".equals(isLink) is true, and any other value, including null,
	 * counts as false.
	 */
	String isLink;
	String isAttention;
	String isCanDelContent;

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

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public ArrayList<String> getImgArr() {
		return imgArr;
	}

	public void setImgArr(ArrayList<String> imgArr) {
		this.imgArr = imgArr;
	}

	public String getLinkNum() {
		return linkNum;
	}

	public void setLinkNum(String linkNum) {
		this.linkNum = linkNum;
	}

	public ArrayList<FindLinkUser> getLinkUser() {
		return linkUser;
	}

	public void setLinkUser(ArrayList<FindLinkUser> linkUser) {
		this.linkUser = linkUser;
	}

	public String getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}

	public ArrayList<FindCommentItem> getComment() {
		return comment;
	}

	public void setComment(ArrayList<FindCommentItem> comment) {
		this.comment = comment;
	}

	public String getIsLink() {
		return isLink;
	}

	public void setIsLink(String isLink) {
		this.isLink = isLink;
	}

	public String getIsAttention() {
		return isAttention;
	}

	public void setIsAttention(String isAttention) {
		this.isAttention = isAttention;
	}

	public String getIsCanDelContent() {
		return isCanDelContent;
	}

	public void setIsCanDelContent(String isCanDelContent) {
		this.isCanDelContent = isCanDelContent;
	}
}
