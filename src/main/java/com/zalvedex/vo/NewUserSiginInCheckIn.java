/*
 * Serializable holder of an info string, a NewUserSiginInCheckInItem with point figures, and an
 * int return_code.
 */
package com.zalvedex.vo;

import java.io.Serializable;

public class NewUserSiginInCheckIn implements Serializable{

	private static final long serialVersionUID = 4125723890987872006L;
	String  info;
	NewUserSiginInCheckInItem item;
	/**
	 * As an int this reads 0 when never set, so an unset code cannot be told apart from a real 0.
	 */
	int return_code;
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public NewUserSiginInCheckInItem getItem() {
		return item;
	}
	public void setItem(NewUserSiginInCheckInItem item) {
		this.item = item;
	}
	public int getReturn_code() {
		return return_code;
	}
	public void setReturn_code(int return_code) {
		this.return_code = return_code;
	}
	
}
