/*
 * Plain holder of six string fields, each read and written by a matching accessor pair. It does
 * not implement Serializable, so it cannot go through Java object serialization on its own.
 */
package com.zalvedex.vo;

public class Statistics {
	public String getAll() {
		return all;
	}
	public void setAll(String all) {
		this.all = all;
	}
	public String getNo_payment() {
		return no_payment;
	}
	public void setNo_payment(String no_payment) {
		this.no_payment = no_payment;
	}
	public String getNo_ship() {
		return no_ship;
	}
	public void setNo_ship(String no_ship) {
		this.no_ship = no_ship;
	}
	public String getFinished() {
		return finished;
	}
	public void setFinished(String finished) {
		this.finished = finished;
	}
	public String getWait_confirm() {
		return wait_confirm;
	}
	public void setWait_confirm(String wait_confirm) {
		this.wait_confirm = wait_confirm;
	}
	public String getConfirm() {
		return confirm;
	}
	public void setConfirm(String confirm) {
		this.confirm = confirm;
	}
	/**
	 * Fields follow the methods, which Java allows; each starts null and no accessor checks or
	 * converts the stored text.
	 */
	private String all;
	private String no_payment;
	private String no_ship;
	private String finished;
	private String wait_confirm;
	private String confirm;
	
	
}
