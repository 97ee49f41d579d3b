/*
 * Holds one shop's share of an order confirmation: the values received as text, a list of Delivery
 * options and a goods list, plus three fields filled on the screen. Screen code fills
 * delivery_admin_id, deliveryName and memo; none of them is checked against the delivery list
 * here.
 */
package com.zalvedex.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The part of an order confirmation that belongs to one shop. Amounts are text.
 */
public class ShopOrderConfirmCart implements Serializable {
	/**
	 * Identifies the serialized form; changing it breaks reading back older confirmations.
	 */
	private static final long serialVersionUID = 7729883412270542229L;
	String store_name;
	String open_time;
	String close_time;
	/**
	 * total_amount, discount and fare are separate text values; no total is derived here, and
	 * adding them as strings concatenates, so "20" + "5" gives "205".
	 */
	String total_amount;
	String discount;
	String fare;
	/**
	 * These three labels keep the lable spelling; renaming a field also renames its getter and
	 * setter.
	 */
	String gift_lable;
	String discount_lable;
	String pre_lable;
	/**
	 * Null until setDelivery is called; the getter returns that list itself.
	 */
	ArrayList<Delivery> delivery;
	/**
	 * The chosen delivery; set on the screen.
	 */
	String delivery_admin_id;
	/**
	 * Name of the chosen delivery; set on the screen.
	 */
	String deliveryName;
	/**
	 * Set on the screen.
	 */
	String memo;
	/**
	 * Null until setGoods_list runs; loop over it only after a null check.
	 */
	ArrayList<ShopOrderConfirmCartGoods> goods_list;

	public String getStore_name() {
		return store_name;
	}

	public void setStore_name(String store_name) {
		this.store_name = store_name;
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

	public String getTotal_amount() {
		return total_amount;
	}

	public void setTotal_amount(String total_amount) {
		this.total_amount = total_amount;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getFare() {
		return fare;
	}

	public void setFare(String fare) {
		this.fare = fare;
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

	public ArrayList<Delivery> getDelivery() {
		return delivery;
	}

	public void setDelivery(ArrayList<Delivery> delivery) {
		this.delivery = delivery;
	}

	public String getDelivery_admin_id() {
		return delivery_admin_id;
	}

	public void setDelivery_admin_id(String delivery_admin_id) {
		this.delivery_admin_id = delivery_admin_id;
	}

	public String getDeliveryName() {
		return deliveryName;
	}

	public void setDeliveryName(String deliveryName) {
		this.deliveryName = deliveryName;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public ArrayList<ShopOrderConfirmCartGoods> getGoods_list() {
		return goods_list;
	}

	public void setGoods_list(ArrayList<ShopOrderConfirmCartGoods> goods_list) {
		this.goods_list = goods_list;
	}

}
