/*
 * Serializable container that pairs an info string with a list of ShopBusinessItemInfo entries and
 * a list of delivery_time strings, handing the same list objects in and out without copying.
 */
package com.zalvedex.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopBusinessInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String info;
	private ArrayList<ShopBusinessItemInfo> shopBusinessItemInfos;
	/**
	 * Null until set; no ordering or format is imposed on the strings.
	 */
	private ArrayList<String> delivery_time;

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public ArrayList<ShopBusinessItemInfo> getShopBusinessItemInfos() {
		return shopBusinessItemInfos;
	}

	public void setShopBusinessItemInfos(
			ArrayList<ShopBusinessItemInfo> shopBusinessItemInfos) {
		this.shopBusinessItemInfos = shopBusinessItemInfos;
	}

	public ArrayList<String> getDelivery_time() {
		return delivery_time;
	}

	public void setDelivery_time(ArrayList<String> delivery_time) {
		this.delivery_time = delivery_time;
	}

}
