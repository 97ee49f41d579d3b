/*
 * Holds an info string and a NewCategoryChild list. It does not implement Serializable, so Java
 * serialization of it, or of an object holding it, throws NotSerializableException.
 */
package com.zalvedex.vo;

import java.util.ArrayList;

public class NewCategory {
	String info;
	ArrayList<NewCategoryChild>item;
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public ArrayList<NewCategoryChild> getItem() {
		return item;
	}
	public void setItem(ArrayList<NewCategoryChild> item) {
		this.item = item;
	}

}
