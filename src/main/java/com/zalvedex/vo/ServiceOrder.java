/*
 * Serializable bean that carries one order's values as strings, plus a list of ServiceOrderCart
 * entries. Each setter stores its argument unchanged and each getter returns it, so amounts, times
 * and flags are never parsed or checked here.
 */
package com.zalvedex.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class ServiceOrder implements Serializable {
	/**
	 * Fixed version stamp for Java serialization; changing it makes previously serialized
	 * instances fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Fields have package access, so other classes in com.zalvedex.vo can read and write them
	 * directly without going through the accessors.
	 */
	String info;
	String isSuccess;
	String order_id;
	String create_time;
	String goods_number;
	/**
	 * Kept as text: a value such as "12.50" is stored exactly as received, and any arithmetic
	 * requires parsing by the caller.
	 */
	String order_total_amount;
	String people;
	String payment_method;
	String pay_status;
	String order_time;
	String is_confirm;
	String order_status;
	String payment_id;
	String is_payment;
	String is_cancel;
	String order_type;

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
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

	public String getOrder_total_amount() {
		return order_total_amount;
	}

	public void setOrder_total_amount(String order_total_amount) {
		this.order_total_amount = order_total_amount;
	}

	public String getPeople() {
		return people;
	}

	public void setPeople(String people) {
		this.people = people;
	}

	public String getPayment_method() {
		return payment_method;
	}

	public void setPayment_method(String payment_method) {
		this.payment_method = payment_method;
	}

	public String getPay_status() {
		return pay_status;
	}

	public void setPay_status(String pay_status) {
		this.pay_status = pay_status;
	}

	/**
	 * Returns the list reference itself, not a copy; it is null until setServiceOrderCarts runs.
	 */
	public ArrayList<ServiceOrderCart> getServiceOrderCarts() {
		return serviceOrderCarts;
	}

	public void setServiceOrderCarts(
			ArrayList<ServiceOrderCart> serviceOrderCarts) {
		this.serviceOrderCarts = serviceOrderCarts;
	}

	/**
	 * Declared below its accessors, which Java permits; serializing this object succeeds only if
	 * every element of the list is serializable as well.
	 */
	ArrayList<ServiceOrderCart> serviceOrderCarts;

	public String getOrder_time() {
		return order_time;
	}

	public void setOrder_time(String order_time) {
		this.order_time = order_time;
	}

	public String getIs_confirm() {
		return is_confirm;
	}

	public void setIs_confirm(String is_confirm) {
		this.is_confirm = is_confirm;
	}

	public String getOrder_status() {
		return order_status;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

	public String getPayment_id() {
		return payment_id;
	}

	public void setPayment_id(String payment_id) {
		this.payment_id = payment_id;
	}

	public String getIs_payment() {
		return is_payment;
	}

	public void setIs_payment(String is_payment) {
		this.is_payment = is_payment;
	}

	public String getIs_cancel() {
		return is_cancel;
	}

	public void setIs_cancel(String is_cancel) {
		this.is_cancel = is_cancel;
	}

	public String getOrder_type() {
		return order_type;
	}

	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}

}
