/*
 * Holds the account of the logged-in user together with the outcome of the login or register call
 * that produced it. uid is always kept as text, whether it arrives as a String or as an int. The
 * balance is held twice, as a double and as a preformatted String, and nothing here keeps the two
 * in step.
 */
package com.zalvedex.vo.form;

/**
 * The logged-in user. returnCode and info carry the outcome of the login or register call.
 */
public class User {
	int returnCode;
	String info;
	String uid;
	String userId;
	String user_name;
	String user_pwd;
	String user_email;
	String mobile;
	String user_avatar;
	/**
	 * user_money defaults to 0.0 when no balance is set, which cannot be told apart from a real
	 * zero balance; user_money_format stays null in that case.
	 */
	double user_money;
	String user_money_format;
	int user_login_status;

	public int getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(int returnCode) {
		this.returnCode = returnCode;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * For replies that carry uid as a number; it is kept as text like the other one.
	 */
	public void setUid(int uid) {
		// String.valueOf turns 42 into "42", so getUid returns the same text whichever setter ran.
		this.uid = String.valueOf(uid);
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_pwd() {
		return user_pwd;
	}

	public void setUser_pwd(String user_pwd) {
		this.user_pwd = user_pwd;
	}

	public String getUser_email() {
		return user_email;
	}

	public void setUser_email(String user_email) {
		this.user_email = user_email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getUser_avatar() {
		return user_avatar;
	}

	public void setUser_avatar(String user_avatar) {
		this.user_avatar = user_avatar;
	}

	public double getUser_money() {
		return user_money;
	}

	public void setUser_money(double user_money) {
		this.user_money = user_money;
	}

	public String getUser_money_format() {
		return user_money_format;
	}

	public void setUser_money_format(String user_money_format) {
		this.user_money_format = user_money_format;
	}

	public int getUser_login_status() {
		return user_login_status;
	}

	public void setUser_login_status(int user_login_status) {
		this.user_login_status = user_login_status;
	}
}
