package com.zalvedex.vo;

import java.io.Serializable;

/**
 * Delivery hours of a shop, whole hours as text.
 */
public class OrderDeliveryTime implements Serializable {
	private static final long serialVersionUID = 3332801023218371614L;
	String begin;
	String end;

	public String getBegin() {
		return begin;
	}

	public void setBegin(String begin) {
		this.begin = begin;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

}
