package com.zalvedex.vo;

import java.util.ArrayList;

/**
 * One node of a category tree: shown text, id and links to parent and children. add does not
 * set the child's parent; callers that need the link call setParent themselves.
 */
public class Node {
	String text;
	String id;
	Node parent;
	ArrayList<Node> children = new ArrayList<Node>();

	public Node(String text, String id) {
		this.text = text;
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Node getParent() {
		return parent;
	}

	public void setParent(Node parent) {
		this.parent = parent;
	}

	public ArrayList<Node> getChildren() {
		return children;
	}

	public void add(Node node) {
		children.add(node);
	}
}
