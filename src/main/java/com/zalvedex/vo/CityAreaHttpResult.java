/*
 * Holds a list of NewArea values under item, with plain get and set.
 */
package com.zalvedex.vo;

import java.util.ArrayList;

public class CityAreaHttpResult {
	ArrayList<NewArea> item;

	public ArrayList<NewArea> getItem() {
		return item;
	}

	public void setItem(ArrayList<NewArea> item) {
		this.item = item;
	}
}
