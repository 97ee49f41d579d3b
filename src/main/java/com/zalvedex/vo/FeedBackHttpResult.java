/*
 * Holds a list of FeedBackItem values under list, with plain get and set.
 */
package com.zalvedex.vo;

import java.util.ArrayList;

public class FeedBackHttpResult {
	ArrayList<FeedBackItem> list;

	public ArrayList<FeedBackItem> getList() {
		return list;
	}

	public void setList(ArrayList<FeedBackItem> list) {
		this.list = list;
	}
}
