/*
 * Serializable record of a delivery address: recipient, phone, postcode, four region levels, the
 * shown region line and the street address. Being Serializable, a whole Address can be passed as
 * one extra or written with Java serialization.
 */
package com.zalvedex.vo;

import java.io.Serializable;

/**
 * 收货地址. region_lv2 to region_lv4 hold numeric region ids as text; delivery is the region
 * line shown to the user and delivery_detail the street address.
 */
public class Address implements Serializable {
	/**
	 * This value equals Cart's; it only has to stay fixed for this class, and changing it makes
	 * Address data serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 1615659596466767352L;
	/**
	 * An Address whose id was never set reads 0, the int default.
	 */
	int id;
	String consignee;
	/**
	 * phone and postcode are text, so leading zeros and signs such as + are kept.
	 */
	String phone;
	String postcode;
	String region_lv1;
	String region_lv2;
	String region_lv3;
	String region_lv4;
	String delivery;
	String delivery_detail;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getConsignee() {
		return consignee;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getRegion_lv1() {
		return region_lv1;
	}

	public void setRegion_lv1(String region_lv1) {
		this.region_lv1 = region_lv1;
	}

	public String getRegion_lv2() {
		return region_lv2;
	}

	public void setRegion_lv2(String region_lv2) {
		this.region_lv2 = region_lv2;
	}

	public String getRegion_lv3() {
		return region_lv3;
	}

	public void setRegion_lv3(String region_lv3) {
		this.region_lv3 = region_lv3;
	}

	public String getRegion_lv4() {
		return region_lv4;
	}

	public void setRegion_lv4(String region_lv4) {
		this.region_lv4 = region_lv4;
	}

	public String getDelivery() {
		return delivery;
	}

	public void setDelivery(String delivery) {
		this.delivery = delivery;
	}

	public String getDelivery_detail() {
		return delivery_detail;
	}

	public void setDelivery_detail(String delivery_detail) {
		this.delivery_detail = delivery_detail;
	}
}
