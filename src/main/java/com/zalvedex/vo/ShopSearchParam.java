/*
 * Carries the filters of a shop list query: three numeric location ids and several free-text
 * filters. It is a mutable bean with no validation. The int ids read as 0 when never set and the
 * Strings as null, so code turning the fields into request values must decide how to treat 0 and
 * null.
 */
package com.zalvedex.vo;

/**
 * Query for the shop lists; the api layer turns each field into a form value.
 */
public class ShopSearchParam {
	/**
	 * These ids are ints, while AreaForm keeps community_id as text, so copying between the two
	 * needs a conversion.
	 */
	int city_id;
	int area_id;
	int community_id;
	String cate_name;
	String keyword;
	String type_id;
	String is_delivery;
	String pointx;
	String api_version;

	public int getCity_id() {
		return city_id;
	}

	public void setCity_id(int city_id) {
		this.city_id = city_id;
	}

	public int getArea_id() {
		return area_id;
	}

	public void setArea_id(int area_id) {
		this.area_id = area_id;
	}

	public int getCommunity_id() {
		return community_id;
	}

	public void setCommunity_id(int community_id) {
		this.community_id = community_id;
	}

	public String getCate_name() {
		return cate_name;
	}

	public void setCate_name(String cate_name) {
		this.cate_name = cate_name;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getType_id() {
		return type_id;
	}

	public void setType_id(String type_id) {
		this.type_id = type_id;
	}

	public String getIs_delivery() {
		return is_delivery;
	}

	public void setIs_delivery(String is_delivery) {
		this.is_delivery = is_delivery;
	}

	public String getPointx() {
		return pointx;
	}

	public void setPointx(String pointx) {
		this.pointx = pointx;
	}

	public String getApi_version() {
		return api_version;
	}

	public void setApi_version(String api_version) {
		this.api_version = api_version;
	}

}
