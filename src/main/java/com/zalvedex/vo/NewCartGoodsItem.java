/*
 * One cart goods line: id, name, thumb, two prices and number, all as text and passed through
 * plain accessors.
 */
package com.zalvedex.vo;

import java.io.Serializable;

/**
 * One goods entry of a shop in the cart.
 */
public class NewCartGoodsItem implements Serializable {
	private static final long serialVersionUID = 2765670983550582840L;
	String goods_id;
	String goods_name;
	String thumb;
	String current_price;
	String origin_price;
	/**
	 * number is text, so a line total needs it and current_price parsed first; for example "2" and
	 * "9.5" give 19.0.
	 */
	String number;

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

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

}
