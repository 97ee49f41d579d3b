/*
 * Groups a list of NewIndexItemAdvs, a scramble object, the supplier types, an action_num string
 * and an ad. Serializing it walks every referenced object, so each of those classes must be
 * serializable as well.
 */
package com.zalvedex.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class NewIndexItem implements Serializable{
	/**
	 * Changing this fixed value makes earlier serialized copies fail to load with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 2L;
	
	ArrayList<NewIndexItemAdvs> advs;
	
	NewIndexItemScramble scramble;
	
	NewIndexItemSupplierType supplier_type;
	
	String action_num;
	
	NewIndexItemAd ad;

	public ArrayList<NewIndexItemAdvs> getAdvs() {
		return advs;
	}

	public void setAdvs(ArrayList<NewIndexItemAdvs> advs) {
		this.advs = advs;
	}

	public NewIndexItemScramble getScramble() {
		return scramble;
	}

	public void setScramble(NewIndexItemScramble scramble) {
		this.scramble = scramble;
	}

	public NewIndexItemSupplierType getSupplier_type() {
		return supplier_type;
	}

	public void setSupplier_type(NewIndexItemSupplierType supplier_type) {
		this.supplier_type = supplier_type;
	}

	public String getAction_num() {
		return action_num;
	}

	public void setAction_num(String action_num) {
		this.action_num = action_num;
	}

	public NewIndexItemAd getAd() {
		return ad;
	}

	public void setAd(NewIndexItemAd ad) {
		this.ad = ad;
	}
	
}
