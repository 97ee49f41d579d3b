/*
 * Holds one exchange order: its serial text, coupon number and password, creation time, an int
 * status and a list of OrderGoodsConvertItem entries, all behind plain accessors.
 */
package com.zalvedex.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 兑换订单. order_status 0 is unused, anything else used.
 */
public class OrderConvert implements Serializable {
	/**
	 * Identifies the serialized form of exchange orders.
	 */
	private static final long serialVersionUID = -8606986518227412831L;
	String sn;
	String coupon_sn;
	String coupon_pwd;
	String create_time_format;
	/**
	 * An int defaulting to 0, so an order whose status was never set reads as unused.
	 */
	int order_status;
	/**
	 * Null until setOrderItemGoods runs, unlike Order, which starts with an empty list; check for
	 * null before looping.
	 */
	ArrayList<OrderGoodsConvertItem> orderItemGoods;

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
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

	public String getCreate_time_format() {
		return create_time_format;
	}

	public void setCreate_time_format(String create_time_format) {
		this.create_time_format = create_time_format;
	}

	public int getOrder_status() {
		return order_status;
	}

	public void setOrder_status(int order_status) {
		this.order_status = order_status;
	}

	public ArrayList<OrderGoodsConvertItem> getOrderItemGoods() {
		return orderItemGoods;
	}

	public void setOrderItemGoods(ArrayList<OrderGoodsConvertItem> orderItemGoods) {
		this.orderItemGoods = orderItemGoods;
	}

}
