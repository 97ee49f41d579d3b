/*
 * Serializable holder for a single FindList value under item.
 */
package com.zalvedex.vo;

import java.io.Serializable;

/**
 * 发现详情结果
 * 
 */
public class FindDetailHttpResult implements Serializable {

	/**
	 * A fixed serialVersionUID keeps Java-serialized copies readable while the class stays
	 * compatible.
	 */
	private static final long serialVersionUID = -9215848069660193792L;
	FindList item;

	public FindList getItem() {
		return item;
	}

	public void setItem(FindList item) {
		this.item = item;
	}

}
