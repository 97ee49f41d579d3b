/*
 * Mutable holder for an info string, a notice, a Statistics object and a list of OrderListItem
 * entries, whose accessors store and return references unchanged.
 */
package com.zalvedex.vo;

import java.util.ArrayList;

public class OrderList {

	private String info;
	private String notice;
	private Statistics statistics;
	private ArrayList<OrderListItem> orderListItem;

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public Statistics getStatistics() {
		return statistics;
	}

	public void setStatistics(Statistics statistics) {
		this.statistics = statistics;
	}

	/**
	 * Returns the live list, not a copy, so a caller's edits change this object; it is null until
	 * set.
	 */
	public ArrayList<OrderListItem> getOrderListItem() {
		return orderListItem;
	}

	public void setOrderListItem(ArrayList<OrderListItem> orderListItem) {
		this.orderListItem = orderListItem;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

}
