/*
 * Holds the about-page texts: about information, version, site url, service and disclaimer. Each
 * is a plain String with a getter and setter, and the field names keep the JSON key spelling so a
 * field-mapping reader such as Gson can fill them.
 */
package com.zalvedex.vo;

/**
 * 关于我们. Each text is HTML, shown through Html.fromHtml.
 */
public class About {
	String about_info;
	String version;
	String site_url;
	String service;
	String disclaimer;

	public String getAbout_info() {
		return about_info;
	}

	public void setAbout_info(String about_info) {
		this.about_info = about_info;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getSite_url() {
		return site_url;
	}

	public void setSite_url(String site_url) {
		this.site_url = site_url;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getDisclaimer() {
		return disclaimer;
	}

	public void setDisclaimer(String disclaimer) {
		this.disclaimer = disclaimer;
	}
}
