/*
 * Holds the values shown on a user's personal page: name, two avatar images, score, balance,
 * favourite counts, the message total, per-stage order values, and quan_phone and quan_content.
 * Every value, counts included, is a String and stays null until set. Code that shows or compares
 * them as numbers must parse them and handle null. The class is Serializable and has only
 * accessors, with no logic.
 */
package com.zalvedex.vo;

import java.io.Serializable;

/**
 * 用户信息 of the personal page. Counts are text.
 */
public class UserDetail implements Serializable {
	/**
	 * Fixed serialization id; keep it unchanged while older serialized copies must still load.
	 */
	private static final long serialVersionUID = -692607516606024976L;
	String user_name;
	String avatar;
	String middle_avatar;
	/**
	 * score and amount are text as well; amount is not a double like User.user_money, so the two
	 * must be converted before they are compared.
	 */
	String score;
	String amount;
	String collect_goods_count;
	String collect_shop_count;
	String message_total;
	/**
	 * The four order_ fields are parallel per-stage values (pay, delivery, receipt and over). Like
	 * every field here they are Strings, so a stage that was never set reads as null, not 0.
	 */
	String order_pay;
	String order_delivery;
	String order_receipt;
	String order_over;
	String quan_phone;
	String quan_content;

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getMiddle_avatar() {
		return middle_avatar;
	}

	public void setMiddle_avatar(String middle_avatar) {
		this.middle_avatar = middle_avatar;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getCollect_goods_count() {
		return collect_goods_count;
	}

	public void setCollect_goods_count(String collect_goods_count) {
		this.collect_goods_count = collect_goods_count;
	}

	public String getCollect_shop_count() {
		return collect_shop_count;
	}

	public void setCollect_shop_count(String collect_shop_count) {
		this.collect_shop_count = collect_shop_count;
	}

	public String getMessage_total() {
		return message_total;
	}

	public void setMessage_total(String message_total) {
		this.message_total = message_total;
	}

	public String getOrder_pay() {
		return order_pay;
	}

	public void setOrder_pay(String order_pay) {
		this.order_pay = order_pay;
	}

	public String getOrder_delivery() {
		return order_delivery;
	}

	public void setOrder_delivery(String order_delivery) {
		this.order_delivery = order_delivery;
	}

	public String getOrder_receipt() {
		return order_receipt;
	}

	public void setOrder_receipt(String order_receipt) {
		this.order_receipt = order_receipt;
	}

	public String getOrder_over() {
		return order_over;
	}

	public void setOrder_over(String order_over) {
		this.order_over = order_over;
	}

	public String getQuan_phone() {
		return quan_phone;
	}

	public void setQuan_phone(String quan_phone) {
		this.quan_phone = quan_phone;
	}

	public String getQuan_content() {
		return quan_content;
	}

	public void setQuan_content(String quan_content) {
		this.quan_content = quan_content;
	}

}
