package com.zalvedex.vo;

import java.util.ArrayList;

/**
 * One page of a friend's zone.
 */
public class FindFriendZoneBean {
	ArrayList<FindPersionZoneItemContent> itemContent;

	public ArrayList<FindPersionZoneItemContent> getItemContent() {
		return itemContent;
	}

	public void setItemContent(ArrayList<FindPersionZoneItemContent> itemContent) {
		this.itemContent = itemContent;
	}
}
