/*
 * Serializable login result holding two int codes and a User from com.zalvedex.vo.form, referenced
 * by full name rather than imported.
 */
package com.zalvedex.vo;

import java.io.Serializable;

public class OpenLoginHttpResult implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Both ints read 0 until set, so an unset result looks the same as one whose codes are 0.
	 */
	private int is_register;
	private int return_code;
	private com.zalvedex.vo.form.User user;
	public int getIs_register() {
		return is_register;
	}
	public void setIs_register(int is_register) {
		this.is_register = is_register;
	}
	public int getReturn_code() {
		return return_code;
	}
	public void setReturn_code(int return_code) {
		this.return_code = return_code;
	}
	public com.zalvedex.vo.form.User getUser() {
		return user;
	}
	public void setUser(com.zalvedex.vo.form.User user) {
		this.user = user;
	}
	
}
