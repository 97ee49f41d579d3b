/*
 * Holds one nearby user as seven text fields. Each plain getter and setter has no validation, so
 * whatever the filler stores, null included, comes back as it was stored.
 */
package com.zalvedex.vo;

/**
 * A user nearby (userId: the club member). sex is a numeric code as text; isAttention is "0" or "1".
 */
public class FindNearpeopleItem {
	String userId;
	String userName;
	String imgUrl;
	/**
	 * distance is text as well; nothing here parses, converts or rounds it.
	 */
	String distance;
	String sex;
	String constellation;
	/**
	 * Being a String, isAttention must be compared with equals, not ==, when checking for "1".
	 */
	String isAttention;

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

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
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

	public String getIsAttention() {
		return isAttention;
	}

	public void setIsAttention(String isAttention) {
		this.isAttention = isAttention;
	}
}
