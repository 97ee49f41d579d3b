/*
 * Serializable wrapper of an info string and one NewUserSiginInItem holding the sign-in details;
 * the item is null until setItem runs.
 */
package com.zalvedex.vo;

import java.io.Serializable;

public class NewUserSiginIn implements Serializable{

	private static final long serialVersionUID = -2351213698889480700L;
	String info;
	NewUserSiginInItem item;
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public NewUserSiginInItem getItem() {
		return item;
	}
	public void setItem(NewUserSiginInItem item) {
		this.item = item;
	}
	
}
