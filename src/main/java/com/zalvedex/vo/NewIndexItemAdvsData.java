/*
 * Serializable wrapper around one data_id string with a plain getter and setter; the value is null
 * until setData_id is called.
 */
package com.zalvedex.vo;

import java.io.Serializable;

/**
 * @function: 商品信息
 */
public class NewIndexItemAdvsData implements Serializable{

	private static final long serialVersionUID = -6644091435484654346L;
	String data_id;

	public String getData_id() {
		return data_id;
	}

	public void setData_id(String data_id) {
		this.data_id = data_id;
	}
	
}
