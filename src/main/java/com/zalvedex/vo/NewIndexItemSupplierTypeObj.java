/*
 * Holds one home-page shop-type entry as four independent text fields: a title, two content lines
 * and an image, each null until its setter runs.
 */
package com.zalvedex.vo;

import java.io.Serializable;

/**
 * One shop-type entry of the home page.
 */
public class NewIndexItemSupplierTypeObj implements Serializable {
	/**
	 * Fixes the serialized form; change it and older serialized entries no longer read back.
	 */
	private static final long serialVersionUID = -2009951776492342013L;
	String title;
	String content;
	String content1;
	String img;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent1() {
		return content1;
	}

	public void setContent1(String content1) {
		this.content1 = content1;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

}
