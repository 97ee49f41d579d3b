/*
 * Holds one province: an int id, a name and a child list of CityDist, null until setChild runs.
 */
package com.zalvedex.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Province with its cities.
 */
public class Province implements Serializable {
	private static final long serialVersionUID = -8913882674936630941L;
	/**
	 * An int, so a province never given an id reads 0.
	 */
	int id;
	String name;
	ArrayList<CityDist> child;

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

	public ArrayList<CityDist> getChild() {
		return child;
	}

	public void setChild(ArrayList<CityDist> child) {
		this.child = child;
	}

}
