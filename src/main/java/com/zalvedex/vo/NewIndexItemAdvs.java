/*
 * Carries only the banner's image text, null until setImg stores a value.
 */
package com.zalvedex.vo;

import java.io.Serializable;

/**
 * Home banner.
 */
public class NewIndexItemAdvs implements Serializable {
	private static final long serialVersionUID = -6890707648131396650L;
	String img;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

}
