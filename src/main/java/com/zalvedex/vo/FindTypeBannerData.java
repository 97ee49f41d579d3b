/*
 * Serializable holder of a single data_id string, which is null until set.
 */
package com.zalvedex.vo;

import java.io.Serializable;

public class FindTypeBannerData implements Serializable {
	private static final long serialVersionUID = 1459544406530627609L;
	String data_id;

	public String getData_id() {
		return data_id;
	}

	public void setData_id(String data_id) {
		this.data_id = data_id;
	}

}
