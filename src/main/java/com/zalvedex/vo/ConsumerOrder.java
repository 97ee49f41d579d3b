/*
 * Holds one consumption receipt as received: the receipt image, the place's name and address, the
 * total price as text, the upload time and the review status.
 */
package com.zalvedex.vo;

/**
 * An uploaded consumption receipt. create_time is in seconds since the epoch, as text;
 * status 0 means not yet checked.
 */
public class ConsumerOrder {
	String consume_image;
	String location_name;
	String location_address;
	String total_price;
	/**
	 * To show this time, parse it as a long and multiply it by 1000 to get Java milliseconds; for
	 * example "60" becomes 60000, one minute after the epoch.
	 */
	String create_time;
	/**
	 * Only 0 has a meaning stated here; other values are left to the callers to read.
	 */
	int status;

	public String getConsume_image() {
		return consume_image;
	}

	public void setConsume_image(String consume_image) {
		this.consume_image = consume_image;
	}

	public String getLocation_name() {
		return location_name;
	}

	public void setLocation_name(String location_name) {
		this.location_name = location_name;
	}

	public String getLocation_address() {
		return location_address;
	}

	public void setLocation_address(String location_address) {
		this.location_address = location_address;
	}

	public String getTotal_price() {
		return total_price;
	}

	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
