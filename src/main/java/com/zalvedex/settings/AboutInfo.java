/*
 * Holds the about-page texts that Gson fills from the server response.
 */
package com.zalvedex.settings;

import com.google.gson.annotations.SerializedName;

public class AboutInfo {
	
	/* Gson maps the JSON keys "a" to "e" onto these fields */
	@SerializedName("a")
	private String info;
	@SerializedName("b")
	private String service;

	@SerializedName("c")
	private String disclaimer;
	@SerializedName("d")
	private String version;
	@SerializedName("e")
	private String site;
	
	/**
	 * Unlike the other getters, this returns null when the value is missing, and AboutHandler
	 * checks for that.
	 */
	public final String getInfo() {
		return info;
	}
	
	/**
	 * Returns "" instead of null so callers can pass the result on without a null check.
	 */
	public final String getService() {
		return service == null ? "" : service;
	}
	
	public final String getDisclaimer() {
		return disclaimer == null ? "" : disclaimer;
	}
	
	public final String getVersion() {
		return version == null ? "" : version;
	}
	
	public final String getSite() {
		return site == null ? "" : site;
	}
}
