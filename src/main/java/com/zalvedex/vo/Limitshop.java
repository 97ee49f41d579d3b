/*
 * Serializable record with action time, thumbnail, contents and status strings, plus a list of
 * LimitGoods. setLimitGoods keeps the caller's list itself, so later changes to that list show
 * through getLimitGoods.
 */
package com.zalvedex.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class Limitshop implements Serializable{
	private static final long serialVersionUID = 1L;
	private String	 action_time;
	private String   thumb;
	private String   contents;
	/**
	 * When this object is serialized, every element must be serializable too, or Java
	 * serialization throws NotSerializableException.
	 */
	private ArrayList<LimitGoods> limitGoods;
	private String action_status;
	public String getAction_time() {
		return action_time;
	}
	public void setAction_time(String action_time) {
		this.action_time = action_time;
	}
	public String getThumb() {
		return thumb;
	}
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
	public String getContents() {
		return contents;
	}
	public void setContents(String contents) {
		this.contents = contents;
	}
	public ArrayList<LimitGoods> getLimitGoods() {
		return limitGoods;
	}
	public void setLimitGoods(ArrayList<LimitGoods> limitGoods) {
		this.limitGoods = limitGoods;
	}
	public String getAction_status() {
		return action_status;
	}
	public void setAction_status(String action_status) {
		this.action_status = action_status;
	}
	

}
