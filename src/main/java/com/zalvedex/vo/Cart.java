/*
 * Serializable record of one good, used both as a cart row and as an order line. It carries the
 * good's unit price and points, their totals, the chosen attribute text, delivery and stock state,
 * and a copy of the store's name, icon, address, hours and contacts. Nothing here computes totals;
 * total_money and total_score are stored as given rather than derived from price and num. The
 * order back-reference is set only after parsing, so it is null on a new object.
 */
package com.zalvedex.vo;

import java.io.Serializable;

/**
 * 购物车: one good in the local cart (a row of tb_cart) or in an order. id is the cart row id;
 * attr_id holds the chosen attributes as comma-joined text (column attr_content). order is the
 * order it belongs to, set after parsing.
 */
public class Cart implements Serializable {
	/**
	 * Same value as Address's; it must stay unchanged for this class so that objects serialized
	 * earlier still deserialize.
	 */
	private static final long serialVersionUID = 1615659596466767352L;
	int id;
	int goods_id;
	String name;
	int num;
	/**
	 * price is a float used for arithmetic while price_format is the display text; the two are set
	 * separately and are not linked here.
	 */
	float price;
	String price_format;
	/**
	 * Totals are stored, not computed: setting num to 3 on a row with price 2.5 leaves total_money
	 * at its old value.
	 */
	String total_money;
	int score;
	int total_score;
	String attr_id;
	int delivery_notice_id;
	/**
	 * is_arrival is an int while is_delivery is text, so the two flags are compared in different
	 * ways.
	 */
	int is_arrival;
	String is_delivery;
	int store_id;
	String store_name;
	String store_icon;
	String address;
	/**
	 * Opening and closing times are kept as the text received.
	 */
	String open_time;
	String close_time;
	String tel;
	String contact;
	String image;
	String quan_id;
	String categoryId;
	/**
	 * stock is text and has to be parsed before it can be compared with num.
	 */
	String stock;
	/**
	 * Because Cart is Serializable, serializing a Cart also serializes this Order, which must
	 * itself be serializable or writing the object fails.
	 */
	Order order;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(int goods_id) {
		this.goods_id = goods_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public String getPrice_format() {
		return price_format;
	}

	public void setPrice_format(String price_format) {
		this.price_format = price_format;
	}

	public String getTotal_money() {
		return total_money;
	}

	public void setTotal_money(String total_money) {
		this.total_money = total_money;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getTotal_score() {
		return total_score;
	}

	public void setTotal_score(int total_score) {
		this.total_score = total_score;
	}

	public String getAttr_id() {
		return attr_id;
	}

	public void setAttr_id(String attr_id) {
		this.attr_id = attr_id;
	}

	public int getDelivery_notice_id() {
		return delivery_notice_id;
	}

	public void setDelivery_notice_id(int delivery_notice_id) {
		this.delivery_notice_id = delivery_notice_id;
	}

	public int getIs_arrival() {
		return is_arrival;
	}

	public void setIs_arrival(int is_arrival) {
		this.is_arrival = is_arrival;
	}

	public String getIs_delivery() {
		return is_delivery;
	}

	public void setIs_delivery(String is_delivery) {
		this.is_delivery = is_delivery;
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

	public String getStore_icon() {
		return store_icon;
	}

	public void setStore_icon(String store_icon) {
		this.store_icon = store_icon;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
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

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getQuan_id() {
		return quan_id;
	}

	public void setQuan_id(String quan_id) {
		this.quan_id = quan_id;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getStock() {
		return stock;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public Order getOrder() {
		return order;
	}

	public void setOrder(Order order) {
		this.order = order;
	}
}
