package com.zalvedex.vo;

import java.io.Serializable;

/**
 * 社区. quan_id and quan_name name the 圈 the community belongs to.
 */
public class HuihengduoComunity implements Serializable {
	private static final long serialVersionUID = -8650374618202467331L;
	/**
	 * id and name are public because mtools.view.IListPopupWindow reads them directly.
	 */
	public int id;
	public String name;
	int area_id;
	String quan_id;
	String quan_name;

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

	public int getArea_id() {
		return area_id;
	}

	public void setArea_id(int area_id) {
		this.area_id = area_id;
	}

	public String getQuan_id() {
		return quan_id;
	}

	public void setQuan_id(String quan_id) {
		this.quan_id = quan_id;
	}

	public String getQuan_name() {
		return quan_name;
	}

	public void setQuan_name(String quan_name) {
		this.quan_name = quan_name;
	}
}
