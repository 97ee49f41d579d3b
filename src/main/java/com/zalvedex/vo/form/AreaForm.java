/*
 * Holds a located city, area and community, each as an id and a name. The city and area ids are
 * ints that read as 0 when unset, while community_id is a String that reads as null. Code testing
 * whether a level was found must therefore check each type in its own way.
 */
package com.zalvedex.vo.form;

/**
 * The city, area and community found for a location.
 */
public class AreaForm {
	int city_id;
	String city_name;
	int area_id;
	String area_name;
	String community_id;
	String community_name;

	public int getCity_id() {
		return city_id;
	}

	public void setCity_id(int city_id) {
		this.city_id = city_id;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public int getArea_id() {
		return area_id;
	}

	public void setArea_id(int area_id) {
		this.area_id = area_id;
	}

	public String getArea_name() {
		return area_name;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}

	public String getCommunity_id() {
		return community_id;
	}

	public void setCommunity_id(String community_id) {
		this.community_id = community_id;
	}

	public String getCommunity_name() {
		return community_name;
	}

	public void setCommunity_name(String community_name) {
		this.community_name = community_name;
	}
}
