package com.zalvedex.vo;

import java.util.ArrayList;

/**
 * Not Serializable; item is null until setItem is called.
 */
public class NewShop {
	String info;
	ArrayList<NewShopItem> item;

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public ArrayList<NewShopItem> getItem() {
		return item;
	}

	public void setItem(ArrayList<NewShopItem> item) {
		this.item = item;
	}

}
