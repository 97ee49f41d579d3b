package com.zalvedex.vo;

/**
 * A day on which a table can be booked.
 */
public class BusinessTime {
	String date;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
