/*
 * Holds the goods detail together with its store's contact and opening data, all as text except
 * score_speed. Most fields have a getter and setter; origin_price, buy_count and score_speed only
 * have getters, so code outside this package can read them but not write them, while classes in
 * this package can reach the package-private fields directly.
 */
package com.zalvedex.vo;

import java.io.Serializable;

/**
 * 商品详情 of the new detail screen.
 */
public class NewGoodsDetail implements Serializable {
	/**
	 * Identifies the serialized form; changing it breaks reading back older serialized details.
	 */
	private static final long serialVersionUID = -7893788405184598860L;
	String goods_id;
	String goods_name;
	String goods_icon;
	String current_price;
	/**
	 * origin_price and buy_count have no setter, so they stay null unless written through package
	 * access to the field.
	 */
	String origin_price;
	String buy_count;
	String description_url;
	String store_id;
	String store_name;
	String store_icon;
	String address;
	String telephone;
	String contact;
	/**
	 * Opening and closing times are kept as separate text and never compared here; any check of
	 * whether the store is open happens in the caller.
	 */
	String open_time;
	String close_time;
	String is_delivery;
	/**
	 * An int, so it reads 0 rather than null when never written; that 0 cannot be told apart from
	 * a real zero score.
	 */
	int score_speed;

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

	public String getBuy_count() {
		return buy_count;
	}

	public int getScore_speed() {
		return score_speed;
	}

	public String getDescription_url() {
		return description_url;
	}

	public void setDescription_url(String description_url) {
		this.description_url = description_url;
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

	public String getStore_icon() {
		return store_icon;
	}

	public void setStore_icon(String store_icon) {
		this.store_icon = store_icon;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getOpen_time() {
		return open_time;
	}

	public void setOpen_time(String open_time) {
		this.open_time = open_time;
	}

	public String getClose_time() {
		return close_time;
	}

	public void setClose_time(String close_time) {
		this.close_time = close_time;
	}

	public String getIs_delivery() {
		return is_delivery;
	}

	public void setIs_delivery(String is_delivery) {
		this.is_delivery = is_delivery;
	}

}
