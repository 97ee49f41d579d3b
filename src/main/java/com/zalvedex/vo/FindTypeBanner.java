/*
 * A banner entry with a type and name as text and a nested data object, each stored and returned
 * unchanged; data stays null until set.
 */
package com.zalvedex.vo;

import java.io.Serializable;

public class FindTypeBanner implements Serializable {
	private static final long serialVersionUID = 3916039171927987664L;
	String type;
	String name;
	FindTypeBannerData data;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public FindTypeBannerData getData() {
		return data;
	}

	public void setData(FindTypeBannerData data) {
		this.data = data;
	}
}
