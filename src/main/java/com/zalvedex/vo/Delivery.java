/*
 * Serializable pair of a delivery method's id and display name, both kept as text so the whole
 * object can be passed between screens.
 */
package com.zalvedex.vo;

import java.io.Serializable;

/**
 * One way a shop delivers an order.
 */
public class Delivery implements Serializable {
	private static final long serialVersionUID = -4295500321478930739L;
	String deliveryId;
	String deliveryName;

	public String getDeliveryId() {
		return deliveryId;
	}

	public void setDeliveryId(String deliveryId) {
		this.deliveryId = deliveryId;
	}

	public String getDeliveryName() {
		return deliveryName;
	}

	public void setDeliveryName(String deliveryName) {
		this.deliveryName = deliveryName;
	}
}
