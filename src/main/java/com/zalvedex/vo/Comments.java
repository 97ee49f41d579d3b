/*
 * Holds an info string, a total comment count kept as a String, and a list of Comment values, all
 * reached through plain accessors.
 */
package com.zalvedex.vo;

import java.util.ArrayList;

public class Comments {
	String info;
	String comment_total;
	ArrayList<Comment> item;
	
	
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public String getComment_total() {
		return comment_total;
	}
	public void setComment_total(String comment_total) {
		this.comment_total = comment_total;
	}
	public ArrayList<Comment> getItem() {
		return item;
	}
	public void setItem(ArrayList<Comment> item) {
		this.item = item;
	}
	
	
}
