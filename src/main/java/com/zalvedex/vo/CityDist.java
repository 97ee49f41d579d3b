package com.zalvedex.vo;

import java.util.ArrayList;

/**
 * A district of a city, with its communities (null when it has none).
 */
public class CityDist {
	int id;
	String name;
	ArrayList<CommentIdInSelect> child;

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

	public ArrayList<CommentIdInSelect> getChild() {
		return child;
	}

	public void setChild(ArrayList<CommentIdInSelect> child) {
		this.child = child;
	}
}
