/*
 * Holds one shop comment as four text fields with plain accessors; nothing here converts
 * create_time or point.
 */
package com.zalvedex.vo;

import java.io.Serializable;

/**
 * 商家评论. create_time is a time stamp as decimal text; point runs from 0 to 10.
 */
public class ShopComment implements Serializable {
	/**
	 * Fixes the serialized form of comments.
	 */
	private static final long serialVersionUID = -160401233943737929L;
	String user_name;
	String content;
	String create_time;
	/**
	 * point is text: Integer.parseInt("8") gives 8, but a null or non-numeric point throws
	 * NumberFormatException.
	 */
	String point;

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

}
