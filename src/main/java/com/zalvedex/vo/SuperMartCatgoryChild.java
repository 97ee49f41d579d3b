/*
 * Holds a child category's id and name as text. It has no child list of its own, so the category
 * tree ends at two levels.
 */
package com.zalvedex.vo;

import java.io.Serializable;

public class SuperMartCatgoryChild implements Serializable {
	private static final long serialVersionUID = -1346661989359068718L;
	String id;
	String name;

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

}
