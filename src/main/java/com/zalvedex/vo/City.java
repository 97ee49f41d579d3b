/*
 * Value object that holds only a city's numeric id.
 */
package com.zalvedex.vo;

/**
 * 城市
 */
public class City {
	int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
