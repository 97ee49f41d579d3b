package com.zalvedex.vo;

/**
 * Action read from a link: type names the screen, data its argument.
 */
public class PanicWebBean {
	String type;
	String data;
	String title;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
