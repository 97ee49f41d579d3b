/*
 * Region tree node with an id, a name and a child list whose entries are NatureArea again, so the
 * tree can nest to any depth.
 */
package com.zalvedex.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Administrative region (province, city or district); child holds the next level down.
 */
public class NatureArea implements Serializable {
	private static final long serialVersionUID = -2806351219169253942L;
	int id;
	String name;
	/**
	 * Null until set, so code walking the tree must check it before iterating.
	 */
	ArrayList<NatureArea> child;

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

	public ArrayList<NatureArea> getChild() {
		return child;
	}

	public void setChild(ArrayList<NatureArea> child) {
		this.child = child;
	}

}
