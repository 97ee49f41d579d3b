package com.zalvedex.vo;

import java.io.Serializable;

/**
 * 积分商品 shown on the sign-in page.
 */
public class NewUserSiginInItemPointGoods implements Serializable {
	private static final long serialVersionUID = -7976412956960638048L;
	String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
