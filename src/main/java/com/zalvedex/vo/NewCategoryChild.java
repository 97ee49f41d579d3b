/*
 * Category tree node whose child list holds more NewCategoryChild, so categories can nest to any
 * depth.
 */
package com.zalvedex.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Shop or goods category; child holds the sub-categories.
 */
public class NewCategoryChild implements Serializable {
	private static final long serialVersionUID = -4263862597268821456L;
	String id;
	String name;
	/**
	 * isparent is text rather than a boolean, and nothing here checks it against child.
	 */
	String isparent;
	ArrayList<NewCategoryChild> child;
	/**
	 * Selection state in the category list; not part of the reply.
	 */
	boolean checked;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIsparent() {
		return isparent;
	}

	public void setIsparent(String isparent) {
		this.isparent = isparent;
	}

	public ArrayList<NewCategoryChild> getChild() {
		return child;
	}

	public void setChild(ArrayList<NewCategoryChild> child) {
		this.child = child;
	}

	/**
	 * checked defaults to false. Each node has its own flag, so checking a parent leaves its
	 * children unchecked.
	 */
	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

}
