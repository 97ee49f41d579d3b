/*
 * Pairs a log_info message with its log_time, both text and null until set; no ordering between
 * log entries is kept here.
 */
package com.zalvedex.vo;

import java.io.Serializable;

/**
 * One step of an order's trace.
 */
public class OrderLog implements Serializable {
	private static final long serialVersionUID = 9181404862076339930L;
	String log_info;
	String log_time;

	public String getLog_info() {
		return log_info;
	}

	public void setLog_info(String log_info) {
		this.log_info = log_info;
	}

	public String getLog_time() {
		return log_time;
	}

	public void setLog_time(String log_time) {
		this.log_time = log_time;
	}

}
