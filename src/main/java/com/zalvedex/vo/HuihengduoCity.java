package com.zalvedex.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 城市 with its areas. uname is the pinyin spelling used by the city search.
 */
public class HuihengduoCity implements Serializable {
	private static final long serialVersionUID = -5318007326417709514L;
	/**
	 * id and name are public because mtools.view.IListPopupWindow reads them directly.
	 */
	public int id;
	public String name;
	String uname;
	ArrayList<HuihengduoArea> child;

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

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public ArrayList<HuihengduoArea> getChild() {
		return child;
	}

	public void setChild(ArrayList<HuihengduoArea> child) {
		this.child = child;
	}
}
