/*
 * Holds one shop for the old lists and favourites: int id, text details, two int ratings, a photo
 * list and the int has_collect, all behind plain getters and setters. The int fields read 0 when
 * never set, and photos stays null until setPhotos runs.
 */
package com.zalvedex.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商家 of the old lists and the favourites.
 */
public class Shop implements Serializable {
	/**
	 * Identifies the serialized form of shops.
	 */
	private static final long serialVersionUID = 100287833877272708L;
	int id;
	String name;
	String icon;
	String preview;
	String address;
	/**
	 * api_address is a second address kept apart from address; the two are never compared or
	 * merged here.
	 */
	String api_address;
	String telephone;
	String range;
	/**
	 * Renaming open_tiem also renames getOpen_tiem and setOpen_tiem for every caller.
	 */
	String open_tiem;
	/**
	 * Ratings run from 0 to 10.
	 */
	int score_speed;
	/**
	 * An int here, while NewShopItem keeps dispatching_speed as text, so converting between the
	 * two needs parsing.
	 */
	int dispatching_speed;
	ArrayList<Photo> photos;
	int has_collect;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getPreview() {
		return preview;
	}

	public void setPreview(String preview) {
		this.preview = preview;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getApi_address() {
		return api_address;
	}

	public void setApi_address(String api_address) {
		this.api_address = api_address;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getRange() {
		return range;
	}

	public void setRange(String range) {
		this.range = range;
	}

	public String getOpen_tiem() {
		return open_tiem;
	}

	public void setOpen_tiem(String open_tiem) {
		this.open_tiem = open_tiem;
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

	public ArrayList<Photo> getPhotos() {
		return photos;
	}

	public void setPhotos(ArrayList<Photo> photos) {
		this.photos = photos;
	}

	public int getHas_collect() {
		return has_collect;
	}

	public void setHas_collect(int has_collect) {
		this.has_collect = has_collect;
	}

}
