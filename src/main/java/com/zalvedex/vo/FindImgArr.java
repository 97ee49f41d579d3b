/*
 * Serializable wrapper around a single image url of a post.
 */
package com.zalvedex.vo;

import java.io.Serializable;

public class FindImgArr implements Serializable {
	private static final long serialVersionUID = -3058788307337272479L;
	String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
