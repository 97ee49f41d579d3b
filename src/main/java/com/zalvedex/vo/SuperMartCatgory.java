/*
 * Models one supermarket category as an id and a name held as text, plus a list of child
 * categories. The setter stores the list and the getter returns it without copying, so callers
 * share the same ArrayList.
 */
package com.zalvedex.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Supermarket category with its children.
 */
public class SuperMartCatgory implements Serializable {
	private static final long serialVersionUID = 6436417032174555028L;
	String id;
	String name;
	ArrayList<SuperMartCatgoryChild> childs;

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

	public ArrayList<SuperMartCatgoryChild> getChilds() {
		return childs;
	}

	public void setChilds(ArrayList<SuperMartCatgoryChild> childs) {
		this.childs = childs;
	}

}
