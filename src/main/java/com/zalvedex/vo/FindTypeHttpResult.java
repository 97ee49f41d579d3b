/*
 * Serializable holder of an info string, a newsTotal count kept as text, and lists of FindTypeItem
 * values, FindTypeBanner values and winUser strings. It has no logic: each list getter returns the
 * stored list itself, so changes made through it show up here.
 */
package com.zalvedex.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 发现
 * 
 */
public class FindTypeHttpResult implements Serializable {
	private static final long serialVersionUID = 7237448020655189931L;

	ArrayList<FindTypeItem> item;
	String info;
	String newsTotal;

	public String getNewsTotal() {
		return newsTotal;
	}

	public void setNewsTotal(String newsTotal) {
		this.newsTotal = newsTotal;
	}

	public ArrayList<FindTypeItem> getItem() {
		return item;
	}

	public void setItem(ArrayList<FindTypeItem> item) {
		this.item = item;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	ArrayList<FindTypeBanner> banner;

	public ArrayList<FindTypeBanner> getBanner() {
		return banner;
	}

	public void setBanner(ArrayList<FindTypeBanner> banner) {
		this.banner = banner;
	}

	ArrayList<String> winUser;

	public ArrayList<String> getWinUser() {
		return winUser;
	}

	public void setWinUser(ArrayList<String> winUser) {
		this.winUser = winUser;
	}
}
