/*
 * Holds supplier type entries: one NewIndexItemSupplierTypeObj each for foods and supermarket, and
 * a list of further ones under other.
 */
package com.zalvedex.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class NewIndexItemSupplierType implements Serializable{
	private static final long serialVersionUID = -3956113108537668378L;
	NewIndexItemSupplierTypeObj foods;
	NewIndexItemSupplierTypeObj supermarket;
	/**
	 * The list reference is kept as given and is null until setOther runs, so callers iterating it
	 * must check for null.
	 */
	ArrayList<NewIndexItemSupplierTypeObj>other;
	public NewIndexItemSupplierTypeObj getFoods() {
		return foods;
	}
	public void setFoods(NewIndexItemSupplierTypeObj foods) {
		this.foods = foods;
	}
	public NewIndexItemSupplierTypeObj getSupermarket() {
		return supermarket;
	}
	public void setSupermarket(NewIndexItemSupplierTypeObj supermarket) {
		this.supermarket = supermarket;
	}
	public ArrayList<NewIndexItemSupplierTypeObj> getOther() {
		return other;
	}
	public void setOther(ArrayList<NewIndexItemSupplierTypeObj> other) {
		this.other = other;
	}
	
}
