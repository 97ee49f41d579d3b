/*
 * Serializable holder of an info string and a list of FindMyFansItem values, with plain get and
 * set and no checks.
 */
package com.zalvedex.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class FindMyFans implements Serializable {
	private static final long serialVersionUID = -5852808988983530253L;
	String info;
	ArrayList<FindMyFansItem> item;

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public ArrayList<FindMyFansItem> getItem() {
		return item;
	}

	public void setItem(ArrayList<FindMyFansItem> item) {
		this.item = item;
	}

}
