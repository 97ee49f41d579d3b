/*
 * One shop's cart: store id and name, three label texts, a notice, and that shop's goods lines.
 * Accessors pass values straight through.
 */
package com.zalvedex.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The cart of one shop.
 */
public class NewCartItem implements Serializable {
	private static final long serialVersionUID = 3694891758723939577L;
	String store_id;
	String store_name;
	/**
	 * The three lable fields keep that spelling, and their accessors follow it.
	 */
	String gift_lable;
	String discount_lable;
	String pre_lable;
	String notice;
	/**
	 * The setter stores the caller's list itself, so changes through either reference show in
	 * both; the list is null until set.
	 */
	ArrayList<NewCartGoodsItem> goods_list;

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

	public String getGift_lable() {
		return gift_lable;
	}

	public void setGift_lable(String gift_lable) {
		this.gift_lable = gift_lable;
	}

	public String getDiscount_lable() {
		return discount_lable;
	}

	public void setDiscount_lable(String discount_lable) {
		this.discount_lable = discount_lable;
	}

	public String getPre_lable() {
		return pre_lable;
	}

	public void setPre_lable(String pre_lable) {
		this.pre_lable = pre_lable;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public ArrayList<NewCartGoodsItem> getGoods_list() {
		return goods_list;
	}

	public void setGoods_list(ArrayList<NewCartGoodsItem> goods_list) {
		this.goods_list = goods_list;
	}

}
