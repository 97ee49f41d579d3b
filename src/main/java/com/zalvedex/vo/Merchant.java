/*
 * Goods entry with an int id plus name, icon, two prices and max_bought as text, each stored and
 * returned unchanged.
 */
package com.zalvedex.vo;

import java.io.Serializable;

/**
 * One goods entry of the notice list.
 */
public class Merchant implements Serializable {
	private static final long serialVersionUID = 158092847045414605L;
	/**
	 * An id that was never set reads 0.
	 */
	int id;
	String name;
	String icon;
	String current_price;
	String origin_price;
	/**
	 * max_bought is text, so using it as a limit needs parsing first; a null stays null.
	 */
	String max_bought;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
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

	public String getMax_bought() {
		return max_bought;
	}

	public void setMax_bought(String max_bought) {
		this.max_bought = max_bought;
	}

}
