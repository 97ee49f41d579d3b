/*
 * Serializable holder pairing an info string and an int return_code with a list of FindList
 * values. Its fields are private, so other classes in the package reach them only through the
 * accessors.
 */
package com.zalvedex.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class FindContentAddHttpResult implements Serializable {
	private static final long serialVersionUID = 607849156010412856L;

	private String info;

	private ArrayList<FindList> item;
	private int return_code;

	public int getReturn_code() {
		return return_code;
	}

	public void setReturn_code(int return_code) {
		this.return_code = return_code;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public ArrayList<FindList> getItem() {
		return item;
	}

	public void setItem(ArrayList<FindList> item) {
		this.item = item;
	}

}
