package com.zalvedex.vo;

import java.util.ArrayList;

/**
 * Not Serializable; item is null until setItem is called.
 */
public class NewShop {
	String info;
	/**
	 * Category name the reply names for the search; null when it names none.
	 */
	String cat_name;
	ArrayList<NewShopItem> item;

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getCat_name() {
		return cat_name;
	}

	public void setCat_name(String cat_name) {
		this.cat_name = cat_name;
	}

	public ArrayList<NewShopItem> getItem() {
		return item;
	}

	public void setItem(ArrayList<NewShopItem> item) {
		this.item = item;
	}

}
