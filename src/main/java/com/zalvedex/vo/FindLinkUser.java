package com.zalvedex.vo;

import java.io.Serializable;

/**
 * A user who praised a post; linkImg is the avatar.
 */
public class FindLinkUser implements Serializable {
	private static final long serialVersionUID = -2310006635629486879L;
	String linkImg;

	public String getLinkImg() {
		return linkImg;
	}

	public void setLinkImg(String linkImg) {
		this.linkImg = linkImg;
	}
}
