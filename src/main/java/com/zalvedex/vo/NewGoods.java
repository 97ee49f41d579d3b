/*
 * Holds one goods entry for the goods lists as text-only fields with plain accessors: prices,
 * store, delivery and four promotion flags. Nothing is parsed or checked, so every field starts
 * null and a caller that needs a number or a boolean must convert the text itself.
 */
package com.zalvedex.vo;

import java.io.Serializable;

/**
 * 商品 in the new goods lists. Flags are "0" or "1" as text.
 */
public class NewGoods implements Serializable {
	/**
	 * Identifies the serialized form; a changed value makes earlier serialized goods fail to read
	 * back.
	 */
	private static final long serialVersionUID = -8941522276725922151L;
	String goods_id;
	String goods_name;
	String goods_icon;
	/**
	 * Prices stay text: comparing "9.5" and "10" as strings puts "10" first, so convert to a
	 * number before comparing or summing.
	 */
	String current_price;
	String origin_price;
	String store_id;
	String store_name;
	String is_delivery;
	String ship_time;
	/**
	 * Each of these four flags is compared as text; a test written as "1".equals(flag) reads a
	 * null flag as off, while flag.equals("1") throws NullPointerException on it.
	 */
	String is_goods_discount;
	String is_shop_discount;
	String is_goods_gift;
	String is_shop_gift;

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

	public String getGoods_icon() {
		return goods_icon;
	}

	public void setGoods_icon(String goods_icon) {
		this.goods_icon = goods_icon;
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

	public String getStore_id() {
		return store_id;
	}

	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}

	public String getStore_name() {
		return store_name;
	}

	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}

	public String getIs_delivery() {
		return is_delivery;
	}

	public void setIs_delivery(String is_delivery) {
		this.is_delivery = is_delivery;
	}

	public String getShip_time() {
		return ship_time;
	}

	public void setShip_time(String ship_time) {
		this.ship_time = ship_time;
	}

	public String getIs_goods_discount() {
		return is_goods_discount;
	}

	public void setIs_goods_discount(String is_goods_discount) {
		this.is_goods_discount = is_goods_discount;
	}

	public String getIs_shop_discount() {
		return is_shop_discount;
	}

	public void setIs_shop_discount(String is_shop_discount) {
		this.is_shop_discount = is_shop_discount;
	}

	public String getIs_goods_gift() {
		return is_goods_gift;
	}

	public void setIs_goods_gift(String is_goods_gift) {
		this.is_goods_gift = is_goods_gift;
	}

	public String getIs_shop_gift() {
		return is_shop_gift;
	}

	public void setIs_shop_gift(String is_shop_gift) {
		this.is_shop_gift = is_shop_gift;
	}

}
