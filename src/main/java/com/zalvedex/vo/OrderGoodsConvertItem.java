/*
 * Holds the name and image of one exchanged goods entry together with the store's name, phone and
 * address, all text and null until set, so each item carries its store's contact details itself.
 */
package com.zalvedex.vo;

import java.io.Serializable;

/**
 * One goods entry of an exchange order.
 */
public class OrderGoodsConvertItem implements Serializable {
	/**
	 * Fixes the serialized form for these items.
	 */
	private static final long serialVersionUID = -7281574073434817715L;
	String name;
	String image;
	String store_name;
	String store_tel;
	String store_address;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getStore_name() {
		return store_name;
	}

	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}

	public String getStore_tel() {
		return store_tel;
	}

	public void setStore_tel(String store_tel) {
		this.store_tel = store_tel;
	}

	public String getStore_address() {
		return store_address;
	}

	public void setStore_address(String store_address) {
		this.store_address = store_address;
	}

}
