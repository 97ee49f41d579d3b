/*
 * Serializable record of seven string values, including supplier_id and delivery_admin_id, that
 * are set and read through plain accessors that neither validate nor convert them.
 */
package com.zalvedex.vo;

import java.io.Serializable;

public class ShopBusinessItemInfo implements Serializable {
	/**
	 * Constant version stamp checked when deserializing; keep it unchanged unless old serialized
	 * data should be rejected.
	 */
	private static final long serialVersionUID = 1L;

	private String supplier_id;
	private String minimum;
	private String trans_charge;
	private String slogan;
	/**
	 * A string rather than a boolean, so whatever text is set is kept verbatim and the caller
	 * decides how to interpret it.
	 */
	private String isclose;
	private String close_time;
	private String delivery_admin_id;

	public String getSupplier_id() {
		return supplier_id;
	}

	public void setSupplier_id(String supplier_id) {
		this.supplier_id = supplier_id;
	}

	public String getMinimum() {
		return minimum;
	}

	public void setMinimum(String minimum) {
		this.minimum = minimum;
	}

	public String getTrans_charge() {
		return trans_charge;
	}

	public void setTrans_charge(String trans_charge) {
		this.trans_charge = trans_charge;
	}

	public String getSlogan() {
		return slogan;
	}

	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}

	public String getIsclose() {
		return isclose;
	}

	public void setIsclose(String isclose) {
		this.isclose = isclose;
	}

	public String getClose_time() {
		return close_time;
	}

	public void setClose_time(String close_time) {
		this.close_time = close_time;
	}

	public String getDelivery_admin_id() {
		return delivery_admin_id;
	}

	public void setDelivery_admin_id(String delivery_admin_id) {
		this.delivery_admin_id = delivery_admin_id;
	}

}
