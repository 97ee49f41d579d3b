/*
 * Serializable holder for a list of AreaSearchItem values under item, with plain get and set.
 */
package com.zalvedex.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class AreaSearchListHttpResult implements Serializable {
	private static final long serialVersionUID = -460009700315331825L;
	ArrayList<AreaSearchItem> item;

	public ArrayList<AreaSearchItem> getItem() {
		return item;
	}

	public void setItem(ArrayList<AreaSearchItem> item) {
		this.item = item;
	}
	
	
}
