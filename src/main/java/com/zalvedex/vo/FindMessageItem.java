/*
 * Plain holder for one entry of the user's message feed. It has six text fields, and each getter
 * and setter stores or returns the value unchanged, with no checks, defaults or conversion.
 */
package com.zalvedex.vo;

/**
 * One message about the user's posts. newsType is a numeric code as text.
 */
public class FindMessageItem {
	String userName;
	String imgUrl;
	String comment;
	String contentImg;
	/**
	 * newsType stays text, so a caller must parse it or compare strings with equals; a null stays
	 * null.
	 */
	String newsType;
	String createTime;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getContentImg() {
		return contentImg;
	}

	public void setContentImg(String contentImg) {
		this.contentImg = contentImg;
	}

	public String getNewsType() {
		return newsType;
	}

	public void setNewsType(String newsType) {
		this.newsType = newsType;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
