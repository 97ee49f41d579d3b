/*
 * Serializable holder of an info string and a list of FindList values, the same shape as
 * FindContentAddHttpResult without its return_code.
 */
package com.zalvedex.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class FindHttpResult implements Serializable {
	private static final long serialVersionUID = -3235663553465794971L;
	String info;
	ArrayList<FindList> item;

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public ArrayList<FindList> getItem() {
		return item;
	}

	public void setItem(ArrayList<FindList> item) {
		this.item = item;
	}
}
