/*
 * Holds one service entry as three text fields (title, address and telphone) with plain accessors.
 * It is Serializable with a fixed version id and does no checks on the values.
 */
package com.zalvedex.vo;

import java.io.Serializable;

/**
 * 物业 service entry.
 */
public class WuyeItem implements Serializable {
	private static final long serialVersionUID = -7606440239471477585L;
	String title;
	String address;
	String telphone;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTelphone() {
		return telphone;
	}

	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}

}
