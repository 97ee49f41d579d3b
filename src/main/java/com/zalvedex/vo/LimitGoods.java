/*
 * Goods row, all fields text. Name, thumb, prices and number have getters and setters. goods_id,
 * promotion_goods_id and store_id have getters only, so code outside the class can read them but
 * not set them through an accessor.
 */
package com.zalvedex.vo;

import java.io.Serializable;

/**
 * 限时抢购商品.
 */
public class LimitGoods implements Serializable {
	private static final long serialVersionUID = -6983885102923041804L;
	String goods_name;
	String thumb;
	String current_price;
	/**
	 * promation_price keeps this spelling, which getPromation_price and setPromation_price follow.
	 */
	String promation_price;
	String number;
	String goods_id;
	String promotion_goods_id;
	String store_id;

	/**
	 * No setter exists for this field, so a LimitGoods built with new and filled only through
	 * setters returns null here.
	 */
	public String getGoods_id() {
		return goods_id;
	}

	public String getPromotion_goods_id() {
		return promotion_goods_id;
	}

	public String getStore_id() {
		return store_id;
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

	public String getPromation_price() {
		return promation_price;
	}

	public void setPromation_price(String promation_price) {
		this.promation_price = promation_price;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

}
