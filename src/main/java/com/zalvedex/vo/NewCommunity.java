/*
 * Holds one 社区 entry as plain text fields behind getters and setters, with no checks or derived
 * values; each field starts null and keeps whatever a setter last stored.
 */
package com.zalvedex.vo;

import java.io.Serializable;

/**
 * 社区. index is the first letter used to group the list.
 */
public class NewCommunity implements Serializable {
	/**
	 * Identifies the serialized form; changing it makes instances serialized under the old value
	 * fail to read back.
	 */
	private static final long serialVersionUID = 6120373630236679771L;
	String id;
	String name;
	String index;
	String quan_id;
	String quan_name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getQuan_id() {
		return quan_id;
	}

	public void setQuan_id(String quan_id) {
		this.quan_id = quan_id;
	}

	public String getQuan_name() {
		return quan_name;
	}

	public void setQuan_name(String quan_name) {
		this.quan_name = quan_name;
	}

}
