/*
 * Wraps a list of NewShopItem, null until setShops is called; the getter returns that list itself.
 */
package com.zalvedex.vo;

import java.util.ArrayList;

public class NewShopServiceResult {
	ArrayList<NewShopItem> shops;

	public ArrayList<NewShopItem> getShops() {
		return shops;
	}

	public void setShops(ArrayList<NewShopItem> shops) {
		this.shops = shops;
	}

}
