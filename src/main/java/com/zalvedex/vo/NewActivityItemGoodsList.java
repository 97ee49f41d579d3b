/*
 * Goods entry inside an activity: name, thumbnail and two prices as text, kept and returned
 * unchanged with no parsing.
 */
package com.zalvedex.vo;

import java.io.Serializable;

/**
 * One goods entry of an activity.
 */
public class NewActivityItemGoodsList implements Serializable {
	private static final long serialVersionUID = 6907145164057095462L;
	String name;
	String thumb;
	/**
	 * Prices are text, so "12.50" and "12.5" differ as strings; compare them only after parsing.
	 */
	String current_price;
	String origin_price;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getCurrent_price() {
		return current_price;
	}

	public void setCurrent_price(String current_price) {
		this.current_price = current_price;
	}

	public String getOrigin_price() {
		return origin_price;
	}

	public void setOrigin_price(String origin_price) {
		this.origin_price = origin_price;
	}

}
