package com.zalvedex.vo;

import java.io.Serializable;

/**
 * City or area of the city picker; the id is text.
 */
public class NewArea implements Serializable {
	private static final long serialVersionUID = 776448854689784673L;
	String id;
	String name;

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

}
