/*
 * Holds three text fields of an order detail, order_id, quan_id and create_time, each null until
 * set; create_time stays unparsed text.
 */
package com.zalvedex.vo;

import java.io.Serializable;

/**
 * 订单详情.
 */
public class OrderDetail implements Serializable {
	/**
	 * Identifies the serialized form of order details.
	 */
	private static final long serialVersionUID = -8438801622418779417L;
	String order_id;
	String quan_id;
	String create_time;

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getQuan_id() {
		return quan_id;
	}

	public void setQuan_id(String quan_id) {
		this.quan_id = quan_id;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

}
