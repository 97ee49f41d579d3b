/*
 * Carries one personal zone: the owner's profile fields, the counters and follow flag as text, and
 * the list of posts. Getters and setters pass values straight through. The class is Serializable,
 * so the whole zone, posts included, can be written as one object; every post in the list must
 * then serialize too.
 */
package com.zalvedex.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 个人空间: the owner of a zone and its posts (itemContent). Counts are numeric text; isWatch is
 * "0" or "1".
 */
public class FindPersionZoneItem implements Serializable {
	/**
	 * A fixed serialVersionUID; changing it makes copies serialized with the old value fail to
	 * read back.
	 */
	private static final long serialVersionUID = 919655947664834616L;
	String userId;
	String userName;
	String imgUrl;
	String sex;
	String constellation;
	/**
	 * linkNum, fansNum and watchNum are text, so adding one to a count needs parsing first: "12"
	 * becomes 13 only after Integer.parseInt.
	 */
	String linkNum;
	String fansNum;
	String watchNum;
	String isWatch;
	/**
	 * The setter keeps the caller's list itself, not a copy, so later changes through either
	 * reference show in both; the list is null until set.
	 */
	ArrayList<FindPersionZoneItemContent> itemContent;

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

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getConstellation() {
		return constellation;
	}

	public void setConstellation(String constellation) {
		this.constellation = constellation;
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

	public String getIsWatch() {
		return isWatch;
	}

	public void setIsWatch(String isWatch) {
		this.isWatch = isWatch;
	}

	public ArrayList<FindPersionZoneItemContent> getItemContent() {
		return itemContent;
	}

	public void setItemContent(ArrayList<FindPersionZoneItemContent> itemContent) {
		this.itemContent = itemContent;
	}
}
