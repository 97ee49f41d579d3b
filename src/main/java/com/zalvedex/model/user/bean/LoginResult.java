/*
 * Carries the logged-in user's uid, name, mobile and avatar as plain strings; each field has a
 * getter but no setter or check, and stays null unless something fills it.
 */
package com.zalvedex.model.user.bean;

import java.io.Serializable;

/**
 * 登录成功后返回的用户信息（BaseObjResponse 的 data）
 */
public class LoginResult implements Serializable {
	private static final long serialVersionUID = 4026457839174518133L;
	String uid;
	String user_name;
	String mobile;
	String user_avatar;

	public String getUid() {
		return uid;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getMobile() {
		return mobile;
	}

	public String getUser_avatar() {
		return user_avatar;
	}
}
