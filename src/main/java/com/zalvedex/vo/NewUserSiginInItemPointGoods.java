/*
 * Pairs an id with a thumb path, both text and null until their setters run; nothing here builds a
 * full image address from the path.
 */
package com.zalvedex.vo;

import java.io.Serializable;

/**
 * 积分商品 shown on the sign-in page.
 */
public class NewUserSiginInItemPointGoods implements Serializable {
	private static final long serialVersionUID = -7976412956960638048L;
	String id;
	/** 图片路径（图片服务上的路径） */
	String thumb;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

}
