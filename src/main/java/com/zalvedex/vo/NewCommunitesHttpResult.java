/*
 * Wraps a single list of NewCommunity. The getter returns the stored list itself, which is null
 * until setItem runs.
 */
package com.zalvedex.vo;

import java.util.ArrayList;

public class NewCommunitesHttpResult {
	ArrayList<NewCommunity>item;

	public ArrayList<NewCommunity> getItem() {
			return item;
				}

	public void setItem(ArrayList<NewCommunity> item) {
			this.item = item;
				}
	

}
