/*
 * Serializable holder of an info string and one FindPersionZoneItem; the getters return the stored
 * references as they were set.
 */
package com.zalvedex.vo;

import java.io.Serializable;

/**
 * 个人空间
 * 
 */
public class FindPersionZone implements Serializable {
	private static final long serialVersionUID = 848263682560141754L;
	String info;
	FindPersionZoneItem item;

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public FindPersionZoneItem getItem() {
		return item;
	}

	public void setItem(FindPersionZoneItem item) {
		this.item = item;
	}

}
