/*
 * Serializable pair of an info string and a NewGoods list. Both fields are package-private, so
 * classes in this package can also set them directly without the setters.
 */
package com.zalvedex.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class NewGoodsList implements Serializable {
	private static final long serialVersionUID = -1712704567878030125L;
	String info;
	ArrayList<NewGoods> item;

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public ArrayList<NewGoods> getItem() {
		return item;
	}

	public void setItem(ArrayList<NewGoods> item) {
		this.item = item;
	}
}
