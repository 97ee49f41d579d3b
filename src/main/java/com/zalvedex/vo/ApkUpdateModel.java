package com.zalvedex.vo;

/**
 * Version check result. update is the text flag "1" when a newer apk is offered.
 */
public class ApkUpdateModel {
	String update;
	String desc;
	String url;

	public String getUpdate() {
		return update;
	}

	public void setUpdate(String update) {
		this.update = update;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
