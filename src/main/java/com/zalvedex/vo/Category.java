package com.zalvedex.vo;

import java.util.ArrayList;

/**
 * 分类. child holds the sub categories; the parsers may leave it null when there are none.
 * category_id and category are the id and name of a restaurant's food category, num the count
 * of its goods in the cart; isChecked marks the category picked on screen.
 */
public class Category {
	int id;
	String name;
	String icon;
	int num;
	boolean isChecked;
	String category_id;
	String category;
	ArrayList<Category> child;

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

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public String getCategory_id() {
		return category_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public ArrayList<Category> getChild() {
		return child;
	}

	public void setChild(ArrayList<Category> child) {
		this.child = child;
	}
}
