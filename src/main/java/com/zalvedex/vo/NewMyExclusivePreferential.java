/*
 * Serializable list wrapper of an info string and the NewMyExclusivePreferentialItem entries; the
 * list is stored and returned by reference, not copied.
 */
package com.zalvedex.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class NewMyExclusivePreferential implements Serializable{

	private static final long serialVersionUID = 567188291767117396L;
	String info;
	ArrayList<NewMyExclusivePreferentialItem> item;
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public ArrayList<NewMyExclusivePreferentialItem> getItem() {
		return item;
	}
	public void setItem(ArrayList<NewMyExclusivePreferentialItem> item) {
		this.item = item;
	}
	
}
