/*
 * Balance log row with a double amount and text for everything else; accessors pass values
 * straight through.
 */
package com.zalvedex.vo;

import java.io.Serializable;

/**
 * 余额记录. mode 1 is income, anything else spending.
 */
public class NewBalanceRecordItem implements Serializable {
	private static final long serialVersionUID = 1872082665712176084L;
	String type_info;
	/**
	 * mode is text rather than a number, so any test on it compares strings.
	 */
	String mode;
	/**
	 * A double stores decimals such as 0.1 only approximately, so format amount before display.
	 */
	double amount;
	String log_time_lable;
	String log_info;

	public String getType_info() {
		return type_info;
	}

	public void setType_info(String type_info) {
		this.type_info = type_info;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getLog_time_lable() {
		return log_time_lable;
	}

	public void setLog_time_lable(String log_time_lable) {
		this.log_time_lable = log_time_lable;
	}

	public String getLog_info() {
		return log_info;
	}

	public void setLog_info(String log_info) {
		this.log_info = log_info;
	}

}
