/*
 * Serializable holder of a user-info object, a list of type-info objects, an int return_code, and
 * the nickname and avatar list. The accessors only store and return references and never validate
 * or copy them, so a list handed in stays shared with the caller.
 */
package com.zalvedex.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class FindUserRegisterInfo implements Serializable {
	private static final long serialVersionUID = -3660585354016008604L;
	FindUserRegisterUserInfo userInfo;
	ArrayList<FindUserRegisterTypeInfo> typeInfo;
	/**
	 * return_code stays 0 until set, and nothing in this class reads it.
	 */
	int return_code;

	public FindUserRegisterUserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(FindUserRegisterUserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public ArrayList<FindUserRegisterTypeInfo> getTypeInfo() {
		return typeInfo;
	}

	public void setTypeInfo(ArrayList<FindUserRegisterTypeInfo> typeInfo) {
		this.typeInfo = typeInfo;
	}

	public int getReturn_code() {
		return return_code;
	}

	public void setReturn_code(int return_code) {
		this.return_code = return_code;
	}

	/**
	 * The nickname and avatar urls shown when the profile is edited.
	 */
	String nickName;
	ArrayList<String> avatars;

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public ArrayList<String> getAvatars() {
		return avatars;
	}

	public void setAvatars(ArrayList<String> avatars) {
		this.avatars = avatars;
	}

}
