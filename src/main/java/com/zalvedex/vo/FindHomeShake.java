/*
 * Serializable holder of an info string and a single FindHomeShakeItem, with plain accessors.
 */
package com.zalvedex.vo;

import java.io.Serializable;

public class FindHomeShake implements Serializable {

	private static final long serialVersionUID = -1407831698679167439L;
	String info;
	FindHomeShakeItem item;
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public FindHomeShakeItem getItem() {
		return item;
	}
	public void setItem(FindHomeShakeItem item) {
		this.item = item;
	}

	
}
