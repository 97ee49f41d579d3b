/*
 * One home activity, holding display fields as text, a supplier shop and a list of goods.
 * Accessors pass values straight through; nothing here reads action_type or parses remaining_time.
 */
package com.zalvedex.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One activity on the home activity page; action_type picks the layout.
 */
public class NewActivityItem implements Serializable {
	private static final long serialVersionUID = 7973436077787560320L;
	String action_type;
	String action_name;
	String thumb;
	String contents;
	/**
	 * action and param are kept as the given text, and nothing here interprets them.
	 */
	String action;
	String param;
	/**
	 * Decimal text, read with Long.valueOf.
	 */
	String remaining_time;
	/**
	 * supplier and goods_list are both null until set.
	 */
	NewShopItem supplier;
	ArrayList<NewActivityItemGoodsList> goods_list;

	public String getAction_type() {
		return action_type;
	}

	public void setAction_type(String action_type) {
		this.action_type = action_type;
	}

	public String getAction_name() {
		return action_name;
	}

	public void setAction_name(String action_name) {
		this.action_name = action_name;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}

	/**
	 * Returns the text as stored. Long.valueOf on null, empty or non-digit text such as "12.5"
	 * throws NumberFormatException.
	 */
	public String getRemaining_time() {
		return remaining_time;
	}

	public void setRemaining_time(String remaining_time) {
		this.remaining_time = remaining_time;
	}

	public NewShopItem getSupplier() {
		return supplier;
	}

	public void setSupplier(NewShopItem supplier) {
		this.supplier = supplier;
	}

	public ArrayList<NewActivityItemGoodsList> getGoods_list() {
		return goods_list;
	}

	public void setGoods_list(ArrayList<NewActivityItemGoodsList> goods_list) {
		this.goods_list = goods_list;
	}

}
