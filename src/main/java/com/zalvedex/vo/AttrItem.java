package com.zalvedex.vo;

import java.io.Serializable;

/**
 * One choosable value of an attribute. selected is the current choice on screen, attr the
 * attribute it belongs to (set after parsing).
 */
public class AttrItem implements Serializable {
	private static final long serialVersionUID = 2191575365069103949L;
	int attr_id;
	String attr_name;
	boolean selected;
	Attr attr;

	public int getAttr_id() {
		return attr_id;
	}

	public void setAttr_id(int attr_id) {
		this.attr_id = attr_id;
	}

	public String getAttr_name() {
		return attr_name;
	}

	public void setAttr_name(String attr_name) {
		this.attr_name = attr_name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public Attr getAttr() {
		return attr;
	}

	public void setAttr(Attr attr) {
		this.attr = attr;
	}
}
