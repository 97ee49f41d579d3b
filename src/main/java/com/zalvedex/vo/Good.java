/*
 * Goods row holding server fields plus the screen-side num and checked. id and store_id are ints
 * and read 0 when never set. Prices and counts are text and stay null until set. Getters and
 * setters pass values straight through.
 */
package com.zalvedex.vo;

import java.io.Serializable;

/**
 * 商品 in goods lists (old and new screens). Ids are ints; prices and counts are text.
 */
public class Good implements Serializable {
	private static final long serialVersionUID = -7553507098585928485L;
	/**
	 * An unset Good holds id 0, so this field alone cannot tell it apart from a real id of 0.
	 */
	int id;
	String name;
	String thumb;
	/**
	 * current_price and origin_price are text, so comparing or summing them needs parsing first.
	 */
	String current_price;
	String origin_price;
	/**
	 * Market price shown beside the score price.
	 */
	String price;
	String max_bought;
	String buy_count;
	String score;
	/**
	 * Here store_id is an int, unlike the text store_id of Food and LimitGoods, so moving an id
	 * between them needs a conversion.
	 */
	int store_id;
	String store_name;
	String store_address;
	String store_tel;
	String create_time;
	/**
	 * Quantity chosen on the menu screens; not part of the reply.
	 */
	int num;
	/**
	 * Selection state on the menu screens; not part of the reply.
	 */
	boolean checked;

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

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getMax_bought() {
		return max_bought;
	}

	public void setMax_bought(String max_bought) {
		this.max_bought = max_bought;
	}

	public String getBuy_count() {
		return buy_count;
	}

	public void setBuy_count(String buy_count) {
		this.buy_count = buy_count;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public int getStore_id() {
		return store_id;
	}

	public void setStore_id(int store_id) {
		this.store_id = store_id;
	}

	public String getStore_name() {
		return store_name;
	}

	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}

	public String getStore_address() {
		return store_address;
	}

	public void setStore_address(String store_address) {
		this.store_address = store_address;
	}

	public String getStore_tel() {
		return store_tel;
	}

	public void setStore_tel(String store_tel) {
		this.store_tel = store_tel;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	/**
	 * num starts at 0 for every new Good.
	 */
	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	/**
	 * checked defaults to false. Neither num nor checked is transient, so both are written along
	 * with the reply fields when a Good is serialized.
	 */
	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

}
