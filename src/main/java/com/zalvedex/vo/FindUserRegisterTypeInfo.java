package com.zalvedex.vo;

import java.io.Serializable;

/**
 * A section of 发现; status "1" means the user has joined it.
 */
public class FindUserRegisterTypeInfo implements Serializable {
	private static final long serialVersionUID = -3582963055023465716L;
	String typeName;
	String status;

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
