/*
 * Serializable record linking an action_id, user_id and store_id, with the store's name and icon,
 * two counts and their labels, the create_time and ent_time strings, and a status. Every field is
 * a string that stays null until its setter runs.
 */
package com.zalvedex.vo;

import java.io.Serializable;

public class NewMyExclusivePreferentialItem implements Serializable{

	private static final long serialVersionUID = -3704270468667459636L;
	String action_id;
	String user_id;
	String store_id;
	String store_name;
	String store_icon;
	/**
	 * Counts are strings, so a caller that compares or adds them must parse them first and handle
	 * null.
	 */
	String get_times;                //使用次数
	String times;                    //领取次数
	/**
	 * Each label is set separately from its count, so updating a count leaves its label unchanged.
	 */
	String get_times_lable;        //使用次数标签
	String times_lable;        //领取次数标签
	/**
	 * Times are kept as unparsed strings, and no format is enforced here.
	 */
	String create_time;
	String ent_time;
	String status;  //属于类型
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getStore_id() {
		return store_id;
	}
	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}
	public String getStore_name() {
		return store_name;
	}
	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}
	public String getStore_icon() {
		return store_icon;
	}
	public void setStore_icon(String store_icon) {
		this.store_icon = store_icon;
	}
	public String getGet_times() {
		return get_times;
	}
	public void setGet_times(String get_times) {
		this.get_times = get_times;
	}
	public String getTimes() {
		return times;
	}
	public void setTimes(String times) {
		this.times = times;
	}
	public String getGet_times_lable() {
		return get_times_lable;
	}
	public void setGet_times_lable(String get_times_lable) {
		this.get_times_lable = get_times_lable;
	}
	public String getTimes_lable() {
		return times_lable;
	}
	public void setTimes_lable(String times_lable) {
		this.times_lable = times_lable;
	}
	public String getAction_id() {
		return action_id;
	}
	public void setAction_id(String action_id) {
		this.action_id = action_id;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getEnt_time() {
		return ent_time;
	}
	public void setEnt_time(String ent_time) {
		this.ent_time = ent_time;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
}
