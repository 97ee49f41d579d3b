/*
 * Serializable holder of an info string, a list of FindCommentItem values and an int return_code.
 * return_code stays 0 until set, and nothing here interprets it.
 */
package com.zalvedex.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class FindComment implements Serializable {
	private static final long serialVersionUID = -8853297654638667297L;
	String info;
	ArrayList<FindCommentItem> item;
	int return_code;

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public ArrayList<FindCommentItem> getItem() {
		return item;
	}

	public void setItem(ArrayList<FindCommentItem> item) {
		this.item = item;
	}

	public int getReturn_code() {
		return return_code;
	}

	public void setReturn_code(int return_code) {
		this.return_code = return_code;
	}

}
