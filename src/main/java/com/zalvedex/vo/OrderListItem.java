/*
 * Holds one order of the order list as text fields, a list of OrderDetailItem goods and store
 * data, through plain accessors without parsing or checks. Amounts, counts, times and the action
 * flags all stay text, so callers convert them before use.
 */
package com.zalvedex.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One order of the order list. Flags are "0" or "1" as text.
 */
public class OrderListItem implements Serializable {
	/**
	 * Identifies the serialized form; changing it breaks reading back older list items.
	 */
	private static final long serialVersionUID = -5207602715383977941L;
	String id;
	String name;
	String create_time;
	String goods_number;
	String orderStatusLabel;
	/**
	 * total_amount, balance_amount and fare are separate text values; nothing here adds them or
	 * checks that they agree, and "10" + "2" would give "102", so parse before any sum.
	 */
	String total_amount;
	String balance_amount;
	String fare;
	String payment_id;
	/**
	 * Five flags follow; "1".equals(is_cancel) reads a null flag as off, whereas
	 * is_cancel.equals("1") throws NullPointerException.
	 */
	String is_cancel;
	String is_payment;
	String is_goto_comment;
	String is_lookdelivery;
	String is_confirm;
	String open_time;
	String close_time;
	/**
	 * Null until setOrderGoods is called; the getter returns the stored list itself, so changes to
	 * it show in this order.
	 */
	ArrayList<OrderDetailItem> orderGoods;
	/**
	 * store_id and store_tel have getters only; outside this package they are read-only, and they
	 * stay null unless written through package access to the fields.
	 */
	String store_id;
	String store_tel;

	public String getStore_id() {
		return store_id;
	}

	public String getStore_tel() {
		return store_tel;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getGoods_number() {
		return goods_number;
	}

	public void setGoods_number(String goods_number) {
		this.goods_number = goods_number;
	}

	public String getOrderStatusLabel() {
		return orderStatusLabel;
	}

	public void setOrderStatusLabel(String orderStatusLabel) {
		this.orderStatusLabel = orderStatusLabel;
	}

	public String getTotal_amount() {
		return total_amount;
	}

	public void setTotal_amount(String total_amount) {
		this.total_amount = total_amount;
	}

	public String getBalance_amount() {
		return balance_amount;
	}

	public void setBalance_amount(String balance_amount) {
		this.balance_amount = balance_amount;
	}

	public String getFare() {
		return fare;
	}

	public void setFare(String fare) {
		this.fare = fare;
	}

	public String getPayment_id() {
		return payment_id;
	}

	public void setPayment_id(String payment_id) {
		this.payment_id = payment_id;
	}

	public String getIs_cancel() {
		return is_cancel;
	}

	public void setIs_cancel(String is_cancel) {
		this.is_cancel = is_cancel;
	}

	public String getIs_payment() {
		return is_payment;
	}

	public void setIs_payment(String is_payment) {
		this.is_payment = is_payment;
	}

	public String getIs_goto_comment() {
		return is_goto_comment;
	}

	public void setIs_goto_comment(String is_goto_comment) {
		this.is_goto_comment = is_goto_comment;
	}

	public String getIs_lookdelivery() {
		return is_lookdelivery;
	}

	public void setIs_lookdelivery(String is_lookdelivery) {
		this.is_lookdelivery = is_lookdelivery;
	}

	public String getIs_confirm() {
		return is_confirm;
	}

	public void setIs_confirm(String is_confirm) {
		this.is_confirm = is_confirm;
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

	public ArrayList<OrderDetailItem> getOrderGoods() {
		return orderGoods;
	}

	public void setOrderGoods(ArrayList<OrderDetailItem> orderGoods) {
		this.orderGoods = orderGoods;
	}

}
