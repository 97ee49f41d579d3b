/*
 * Serializable record of one goods line: name, number, id, unit price, image and status label,
 * plus string flags for cancel, payment, comment, return and confirm. All values are strings
 * handled through plain getters and setters.
 */
package com.zalvedex.vo;

import java.io.Serializable;

public class OrderDetailItem implements Serializable{
	
	private static final long serialVersionUID = 1L;

	/**
	 * 商品名称
	 */
	private String name;
	
	/**
	 * 商品数量
	 */
	private String number;
	
	/**
	 * 商品ID
	 */
	private String id;
	
	/**
	 * 商品单价
	 */
	private String unit_price;
	
	/**
	 * 商品图片
	 */
	private String thumb;
	
	/**
	 * 是否可以取消 1为是
	 */
	private String is_cancel;
	
	/**
	 * 是否可以支付 1为是
	 */
	private String is_payment;
	
	
	/**
	 * 是否可以评论 1为是
	 */
	private String is_goto_comment;
	
	/**
	 * 商品状态
	 */
	private String goods_status_label;
	
	/**
	 * 是否可以退货 1为是
	 */
	private String is_returngoods;
	
	/**
	 * Starts goods_status_label as an empty string, so getGoods_status_label returns "" rather
	 * than null on a new object. setGoods_status_label(null) still stores null. Java
	 * deserialization skips this constructor and takes the stored value instead.
	 */
	public OrderDetailItem()
	{
		goods_status_label = "";
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}


	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * unit_price and number stay strings, so a line total needs both parsed first; for example,
	 * number "3" and unit_price "2.50" give 7.50.
	 */
	public String getUnit_price() {
		return unit_price;
	}

	public void setUnit_price(String unit_price) {
		this.unit_price = unit_price;
	}


	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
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

	public String getGoods_status_label() {
		return goods_status_label;
	}

	public void setGoods_status_label(String goods_status_label) {
		this.goods_status_label = goods_status_label;
	}

	public String getIs_returngoods() {
		return is_returngoods;
	}

	public void setIs_returngoods(String is_returngoods) {
		this.is_returngoods = is_returngoods;
	}

	
	/**
	 * 是否已确认收货
	 */
	private String is_confirm;

	/**
	 * is_confirm is declared after the methods but is still an ordinary field, null until
	 * setIs_confirm runs.
	 */
	public String getIs_confirm() {
		return is_confirm;
	}

	public void setIs_confirm(String is_confirm) {
		this.is_confirm = is_confirm;
	}
	
}
