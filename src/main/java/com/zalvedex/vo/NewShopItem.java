/*
 * Holds one shop listing as text fields plus the int has_collect, exposed through plain getters
 * and setters with no parsing, checks or derived values. Everything a screen might show as a
 * number, such as distance, totals and speed, arrives and stays as text, so conversion and its
 * failure handling belong to the code that reads it.
 */
package com.zalvedex.vo;

import java.io.Serializable;

/**
 * 商家. Flags are "0" or "1" as text; has_collect is 1 when the user keeps the shop as a favourite.
 */
public class NewShopItem implements Serializable {
	/**
	 * Identifies the serialized form; changing it makes earlier serialized shop items fail to read
	 * back.
	 */
	private static final long serialVersionUID = -3953534150356888952L;
	String id;
	String name;
	String icon;
	String preview;
	String address;
	String telephone;
	/**
	 * xpoint and ypoint are kept as a pair of text values; nothing here checks that both are set
	 * or that either holds a number.
	 */
	String xpoint;
	String ypoint;
	String distance;
	/**
	 * tradeTime is one text value rather than separate open and close times as in NewGoodsDetail,
	 * so any splitting is up to the reader.
	 */
	String tradeTime;
	/**
	 * Flags from here to isclose compare as text; "1".equals(flag) reads a null flag as off, while
	 * flag.equals("1") throws NullPointerException on it.
	 */
	String is_delivery;
	String is_verify;
	String isclose;
	String shop_discount;
	String gift;
	String order_count_action;
	String promotions;
	String promotional_information;
	String notice;
	/**
	 * dispatching_speed is text here but an int in Shop, so copying between the two needs
	 * Integer.parseInt, which throws NumberFormatException on text such as "4.5".
	 */
	String dispatching_speed;
	String sales_new_label;
	String ship_time_label;
	/**
	 * Counts are text: "12" + "3" concatenates to "123", so parse them before adding.
	 */
	String all_product_total;
	String member_total;
	String discount_product_total;
	/**
	 * The only int flag in the class; a new instance reads 0, not a favourite, until
	 * setHas_collect runs.
	 */
	int has_collect;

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

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getPreview() {
		return preview;
	}

	public void setPreview(String preview) {
		this.preview = preview;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getXpoint() {
		return xpoint;
	}

	public void setXpoint(String xpoint) {
		this.xpoint = xpoint;
	}

	public String getYpoint() {
		return ypoint;
	}

	public void setYpoint(String ypoint) {
		this.ypoint = ypoint;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getTradeTime() {
		return tradeTime;
	}

	public void setTradeTime(String tradeTime) {
		this.tradeTime = tradeTime;
	}

	public String getIs_delivery() {
		return is_delivery;
	}

	public void setIs_delivery(String is_delivery) {
		this.is_delivery = is_delivery;
	}

	public String getIs_verify() {
		return is_verify;
	}

	public void setIs_verify(String is_verify) {
		this.is_verify = is_verify;
	}

	public String getIsclose() {
		return isclose;
	}

	public void setIsclose(String isclose) {
		this.isclose = isclose;
	}

	public String getShop_discount() {
		return shop_discount;
	}

	public void setShop_discount(String shop_discount) {
		this.shop_discount = shop_discount;
	}

	public String getGift() {
		return gift;
	}

	public void setGift(String gift) {
		this.gift = gift;
	}

	public String getOrder_count_action() {
		return order_count_action;
	}

	public void setOrder_count_action(String order_count_action) {
		this.order_count_action = order_count_action;
	}

	public String getPromotions() {
		return promotions;
	}

	public void setPromotions(String promotions) {
		this.promotions = promotions;
	}

	public String getPromotional_information() {
		return promotional_information;
	}

	public void setPromotional_information(String promotional_information) {
		this.promotional_information = promotional_information;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getDispatching_speed() {
		return dispatching_speed;
	}

	public void setDispatching_speed(String dispatching_speed) {
		this.dispatching_speed = dispatching_speed;
	}

	public String getSales_new_label() {
		return sales_new_label;
	}

	public void setSales_new_label(String sales_new_label) {
		this.sales_new_label = sales_new_label;
	}

	public String getShip_time_label() {
		return ship_time_label;
	}

	public void setShip_time_label(String ship_time_label) {
		this.ship_time_label = ship_time_label;
	}

	public String getAll_product_total() {
		return all_product_total;
	}

	public void setAll_product_total(String all_product_total) {
		this.all_product_total = all_product_total;
	}

	public String getMember_total() {
		return member_total;
	}

	public void setMember_total(String member_total) {
		this.member_total = member_total;
	}

	public String getDiscount_product_total() {
		return discount_product_total;
	}

	public void setDiscount_product_total(String discount_product_total) {
		this.discount_product_total = discount_product_total;
	}

	public int getHas_collect() {
		return has_collect;
	}

	public void setHas_collect(int has_collect) {
		this.has_collect = has_collect;
	}

}
