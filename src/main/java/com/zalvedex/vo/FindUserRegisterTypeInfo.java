package com.zalvedex.vo;

import java.io.Serializable;

/**
 * A section of 发现 (id: the channel's); status "1" means the user has joined it.
 */
public class FindUserRegisterTypeInfo implements Serializable {
	private static final long serialVersionUID = -3582963055023465716L;
	String id;
	String typeName;
	String status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
