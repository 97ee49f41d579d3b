/*
 * Holds the new user's uid and name, with getters only; each field stays null unless something
 * fills it.
 */
package com.zalvedex.model.user.bean;

import java.io.Serializable;

/**
 * 注册成功后返回的新用户（BaseObjResponse 的 data）
 */
public class Register implements Serializable {
	private static final long serialVersionUID = -3379520931865724206L;
	String uid;
	String user_name;

	public String getUid() {
		return uid;
	}

	public String getUser_name() {
		return user_name;
	}
}
