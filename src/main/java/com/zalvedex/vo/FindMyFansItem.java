package com.zalvedex.vo;

import java.io.Serializable;

/**
 * A fan or a followed user (userId: the club member); code "0" means not followed back.
 */
public class FindMyFansItem implements Serializable {
	private static final long serialVersionUID = -4550336923211468106L;
	String userId;
	String userName;
	String imgUrl;
	String code;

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

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
