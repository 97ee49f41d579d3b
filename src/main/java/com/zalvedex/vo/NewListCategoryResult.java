/*
 * Wraps a list of NewCategoryChild; it is null until set, and the getter returns the stored list
 * itself, not a copy.
 */
package com.zalvedex.vo;

import java.util.ArrayList;

public class NewListCategoryResult {
	ArrayList<NewCategoryChild> listCategoryVo;

	public ArrayList<NewCategoryChild> getListCategoryVo() {
		return listCategoryVo;
	}

	public void setListCategoryVo(ArrayList<NewCategoryChild> listCategoryVo) {
		this.listCategoryVo = listCategoryVo;
	}

}
