/*
 * Holds one search hit, which may be an area, city or community, plus a display name and an int
 * type. Each of the three object setters also copies that object's getName() into name, so name
 * follows whichever was set last; passing null to those setters throws NullPointerException.
 */
package com.zalvedex.vo;

/**
 * 搜索结果
 * 
 * 
 */
public class CitySearchResult {
	String name;
	HuihengduoArea huihengduoArea;
	HuihengduoCity huihengduoCity;
	HuihengduoComunity huihengduoComunity;
	int type;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public HuihengduoArea getHuihengduoArea() {
		return huihengduoArea;
	}

	public void setHuihengduoArea(HuihengduoArea huihengduoArea) {
		// The name is read before storing, so a null argument fails here and leaves both fields
		// unchanged.
		this.name = huihengduoArea.getName();
		this.huihengduoArea = huihengduoArea;
	}

	public HuihengduoCity getHuihengduoCity() {
		return huihengduoCity;
	}

	public void setHuihengduoCity(HuihengduoCity huihengduoCity) {
		this.name = huihengduoCity.getName();
		this.huihengduoCity = huihengduoCity;
	}

	public HuihengduoComunity getHuihengduoComunity() {
		return huihengduoComunity;
	}

	public void setHuihengduoComunity(HuihengduoComunity huihengduoComunity) {
		this.name = huihengduoComunity.getName();
		this.huihengduoComunity = huihengduoComunity;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
