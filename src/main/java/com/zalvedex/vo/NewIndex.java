/*
 * Serializable wrapper of an info string and one NewIndexItem; serializing it also writes the
 * whole NewIndexItem graph.
 */
package com.zalvedex.vo;

import java.io.Serializable;

/**
 * @function: 主页分类对象
 */
public class NewIndex implements Serializable {

	private static final long serialVersionUID = 1L;

	String info;

	NewIndexItem item;

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public NewIndexItem getItem() {
		return item;
	}

	public void setItem(NewIndexItem item) {
		this.item = item;
	}

}
