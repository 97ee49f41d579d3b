package com.zalvedex.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 区域 of a city with its communities.
 */
public class HuihengduoArea implements Serializable {
	private static final long serialVersionUID = 3972230855180463517L;
	/**
	 * id and name are public because mtools.view.IListPopupWindow reads them directly.
	 */
	public int id;
	public String name;
	ArrayList<HuihengduoComunity> child;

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

	public ArrayList<HuihengduoComunity> getChild() {
		return child;
	}

	public void setChild(ArrayList<HuihengduoComunity> child) {
		this.child = child;
	}
}
