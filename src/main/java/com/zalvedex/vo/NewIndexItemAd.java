/*
 * Serializable holder for is_display, banner and URL strings. Because is_display is stored as
 * text, callers compare strings rather than test a boolean, and must handle null when it is unset.
 */
package com.zalvedex.vo;

import java.io.Serializable;

public class NewIndexItemAd implements Serializable{

	private static final long serialVersionUID = 4399938643794128041L;
	String is_display;
	String ad_banner;
	String ad_url;
	public String getIs_display() {
		return is_display;
	}
	public void setIs_display(String is_display) {
		this.is_display = is_display;
	}
	public String getAd_banner() {
		return ad_banner;
	}
	public void setAd_banner(String ad_banner) {
		this.ad_banner = ad_banner;
	}
	public String getAd_url() {
		return ad_url;
	}
	public void setAd_url(String ad_url) {
		this.ad_url = ad_url;
	}
	
}
