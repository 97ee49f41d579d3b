/*
 * Holds a user's id, name, image, quanId, creation date and link, fans and watch figures, all as
 * plain strings read and written through matching getters and setters with no checks. Java
 * serialization matches stored data by field name and by the fixed serialVersionUID. Renaming a
 * field therefore loses that field's value when older serialized data is read back.
 */
package com.zalvedex.vo;

import java.io.Serializable;

/**
 * Fields are package-private, so code in com.zalvedex.vo can read and write them without the
 * accessors.
 */
public class FindUserRegisterUserInfo implements Serializable{
	private static final long serialVersionUID = 760812858365365201L;
	/**
	 * 用户ID
	 */
	String userId;
	/**
	 * 用户名
	 */
	String userName;
	/**
	 * 用户头像
	 */
	String imgUrl;
	/**
	 * quanId is kept exactly as given and stays null until setQuanId runs.
	 */
	String quanId;
	String createDate;
	/**
	 * linkNum and the two counts below are strings, so a caller must parse them before arithmetic
	 * and handle null when no setter ran.
	 */
	String linkNum;
	/**
	 * fans数量
	 */
	String fansNum;
	/**
	 * 关注数量
	 */
	String watchNum;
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
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String getQuanId() {
		return quanId;
	}
	public void setQuanId(String quanId) {
		this.quanId = quanId;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public String getLinkNum() {
		return linkNum;
	}
	public void setLinkNum(String linkNum) {
		this.linkNum = linkNum;
	}
	public String getFansNum() {
		return fansNum;
	}
	public void setFansNum(String fansNum) {
		this.fansNum = fansNum;
	}
	public String getWatchNum() {
		return watchNum;
	}
	public void setWatchNum(String watchNum) {
		this.watchNum = watchNum;
	}

}
