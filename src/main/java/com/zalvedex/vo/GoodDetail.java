/*
 * Product detail with store info, ratings and a list of attributes. The constructor creates an
 * empty attrs list so that addAttr can append at once. setAttrs replaces that list, so attrs added
 * before a setAttrs call are dropped and later ones go into the new list. Scalar fields have plain
 * getters and setters.
 */
package com.zalvedex.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商品详情. The reply's "attr" array is not mapped here: the loaders parse each Attr
 * separately and hand it to addAttr.
 */
public class GoodDetail implements Serializable {
	private static final long serialVersionUID = 7459671235719589202L;
	int goods_id;
	String title;
	String goods_brief;
	/**
	 * HTML shown in a WebView.
	 */
	String goods_desc;
	/**
	 * current_price is a float here, where Good keeps it as text. A float stores a value such as
	 * 0.1 only approximately, so format it to two places when showing it.
	 */
	float current_price;
	String icon;
	int store_id;
	String store_name;
	String store_icon;
	String address;
	String open_time;
	String tel;
	String contact;
	/**
	 * Ratings run from 0 to 10.
	 */
	int score_speed;
	/**
	 * dispatching_speed and goods_speed are ints like score_speed and read 0 when never set.
	 */
	int dispatching_speed;
	int goods_speed;
	String score;
	String notice_score;
	String notice_sendarea;
	String exchange_max;
	String times;
	/**
	 * Not null after construction; it becomes null only through setAttrs(null), after which
	 * addAttr throws NullPointerException.
	 */
	ArrayList<Attr> attrs;

	/**
	 * Starting with an empty list means that a detail without attributes gives getAttrs callers an
	 * empty list rather than null.
	 */
	public GoodDetail() {
		attrs = new ArrayList<Attr>();
	}

	public int getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(int goods_id) {
		this.goods_id = goods_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getGoods_brief() {
		return goods_brief;
	}

	public void setGoods_brief(String goods_brief) {
		this.goods_brief = goods_brief;
	}

	public String getGoods_desc() {
		return goods_desc;
	}

	public void setGoods_desc(String goods_desc) {
		this.goods_desc = goods_desc;
	}

	public float getCurrent_price() {
		return current_price;
	}

	public void setCurrent_price(float current_price) {
		this.current_price = current_price;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public int getStore_id() {
		return store_id;
	}

	public void setStore_id(int store_id) {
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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getOpen_time() {
		return open_time;
	}

	public void setOpen_time(String open_time) {
		this.open_time = open_time;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public int getScore_speed() {
		return score_speed;
	}

	public void setScore_speed(int score_speed) {
		this.score_speed = score_speed;
	}

	public int getDispatching_speed() {
		return dispatching_speed;
	}

	public void setDispatching_speed(int dispatching_speed) {
		this.dispatching_speed = dispatching_speed;
	}

	public int getGoods_speed() {
		return goods_speed;
	}

	public void setGoods_speed(int goods_speed) {
		this.goods_speed = goods_speed;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getNotice_score() {
		return notice_score;
	}

	public void setNotice_score(String notice_score) {
		this.notice_score = notice_score;
	}

	public String getNotice_sendarea() {
		return notice_sendarea;
	}

	public void setNotice_sendarea(String notice_sendarea) {
		this.notice_sendarea = notice_sendarea;
	}

	public String getExchange_max() {
		return exchange_max;
	}

	public void setExchange_max(String exchange_max) {
		this.exchange_max = exchange_max;
	}

	public String getTimes() {
		return times;
	}

	public void setTimes(String times) {
		this.times = times;
	}

	public ArrayList<Attr> getAttrs() {
		return attrs;
	}

	/**
	 * Stores the caller's list by reference. Earlier entries are dropped, and later addAttr calls
	 * grow the caller's list.
	 */
	public void setAttrs(ArrayList<Attr> attrs) {
		this.attrs = attrs;
	}

	/**
	 * Appends in call order and keeps duplicates, so attrs stay in the order they are added.
	 */
	public void addAttr(Attr attr) {
		attrs.add(attr);
	}

}
