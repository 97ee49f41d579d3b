/*
 * Pairs an info string with a list of NewActivityItem. setItem stores the given list itself, so
 * later changes to it show through getItem.
 */
package com.zalvedex.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class NewActivity implements Serializable{
	private static final long serialVersionUID = -653488498604482412L;
	String info;
	ArrayList<NewActivityItem>item;
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public ArrayList<NewActivityItem> getItem() {
		return item;
	}
	public void setItem(ArrayList<NewActivityItem> item) {
		this.item = item;
	}
}
