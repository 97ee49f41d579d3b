/*
 * Serializable aggregate that bundles an info string, a ShopOrderConfirmCart list, a default
 * Address, ship_time strings, three amount strings and a NoGoods list. Each field has one accessor
 * pair that stores or returns the reference unchanged.
 */
package com.zalvedex.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopOrderConfirm implements Serializable {
	/**
	 * Explicit serialVersionUID; editing it breaks deserialization of instances written with the
	 * current value.
	 */
	private static final long serialVersionUID = 2167927463511891309L;
	String info;
	ArrayList<ShopOrderConfirmCart> cart_data;
	Address default_address;
	ArrayList<String> ship_time;
	/**
	 * Amounts are strings, so this class does no sum or comparison between total_goods_amount,
	 * total_order_amount and user_amount.
	 */
	String total_goods_amount;
	String total_order_amount;
	String user_amount;
	ArrayList<NoGoods> item;

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public ArrayList<ShopOrderConfirmCart> getCart_data() {
		return cart_data;
	}

	public void setCart_data(ArrayList<ShopOrderConfirmCart> cart_data) {
		this.cart_data = cart_data;
	}

	public Address getDefault_address() {
		return default_address;
	}

	public void setDefault_address(Address default_address) {
		this.default_address = default_address;
	}

	public ArrayList<String> getShip_time() {
		return ship_time;
	}

	public void setShip_time(ArrayList<String> ship_time) {
		this.ship_time = ship_time;
	}

	public String getTotal_goods_amount() {
		return total_goods_amount;
	}

	public void setTotal_goods_amount(String total_goods_amount) {
		this.total_goods_amount = total_goods_amount;
	}

	public String getTotal_order_amount() {
		return total_order_amount;
	}

	public void setTotal_order_amount(String total_order_amount) {
		this.total_order_amount = total_order_amount;
	}

	public String getUser_amount() {
		return user_amount;
	}

	public void setUser_amount(String user_amount) {
		this.user_amount = user_amount;
	}

	public ArrayList<NoGoods> getItem() {
		return item;
	}

	public void setItem(ArrayList<NoGoods> item) {
		this.item = item;
	}

}
