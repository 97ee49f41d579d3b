package com.zalvedex.vo;

/**
 * A community picked in the district list.
 */
public class CommentIdInSelect {
	int id;
	String name;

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
}
