/*
 * Type entry with an id, a name and an image address, all kept as text and passed through plain
 * getters and setters.
 */
package com.zalvedex.vo;

import java.io.Serializable;

public class FindTypeItem implements Serializable {
	private static final long serialVersionUID = 2999123686710634085L;
	String id;
	String name;
	String imgUrl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
