/*
 * Serializable record of the good won by shaking, with its id, name, current price and thumbnail
 * url, all kept as text.
 */
package com.zalvedex.vo;

import java.io.Serializable;

/**
 * The good won by shaking.
 */
public class FindHomeShakeItem implements Serializable {
	private static final long serialVersionUID = 2897019354774810385L;
	String goods_id;
	String goods_name;
	/**
	 * The price is text, so it is shown as received and must be parsed before any arithmetic.
	 */
	String current_price;
	String thumb;

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getCurrent_price() {
		return current_price;
	}

	public void setCurrent_price(String current_price) {
		this.current_price = current_price;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
}
