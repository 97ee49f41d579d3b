package com.zalvedex.vo;

import java.io.Serializable;

/**
 * A user who praised a post; linkImg is the avatar.
 */
public class FindLinkUser implements Serializable {
	private static final long serialVersionUID = -2310006635629486879L;
	String userId;
	String linkImg;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getLinkImg() {
		return linkImg;
	}

	public void setLinkImg(String linkImg) {
		this.linkImg = linkImg;
	}
}
