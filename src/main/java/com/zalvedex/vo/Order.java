package com.zalvedex.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 订单 of the old order and exchange lists. The goods come in a separate "orderGoods" array that
 * the loaders read one entry at a time: carts for orders, convert items for exchange orders.
 */
public class Order implements Serializable {
	private static final long serialVersionUID = 6014532967413298825L;
	String sn;
	String num;
	String create_time_format;
	String total_money_format;
	String money_format;
	String coupon_sn;
	String coupon_pwd;
	ArrayList<Cart> carts = new ArrayList<Cart>();
	ArrayList<OrderGoodsConvertItem> orderGoodsConvertItems = new ArrayList<OrderGoodsConvertItem>();

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getCreate_time_format() {
		return create_time_format;
	}

	public void setCreate_time_format(String create_time_format) {
		this.create_time_format = create_time_format;
	}

	public String getTotal_money_format() {
		return total_money_format;
	}

	public void setTotal_money_format(String total_money_format) {
		this.total_money_format = total_money_format;
	}

	public String getMoney_format() {
		return money_format;
	}

	public void setMoney_format(String money_format) {
		this.money_format = money_format;
	}

	public String getCoupon_sn() {
		return coupon_sn;
	}

	public void setCoupon_sn(String coupon_sn) {
		this.coupon_sn = coupon_sn;
	}

	public String getCoupon_pwd() {
		return coupon_pwd;
	}

	public void setCoupon_pwd(String coupon_pwd) {
		this.coupon_pwd = coupon_pwd;
	}

	public ArrayList<Cart> getCarts() {
		return carts;
	}

	public void addCart(Cart cart) {
		carts.add(cart);
	}

	public ArrayList<OrderGoodsConvertItem> getOrderGoodsConvertItems() {
		return orderGoodsConvertItems;
	}

	/**
	 * Appends one goods entry; the loaders call it once per entry of "orderGoods".
	 */
	public void setOrderGoodsConvertItem(OrderGoodsConvertItem item) {
		orderGoodsConvertItems.add(item);
	}
}
