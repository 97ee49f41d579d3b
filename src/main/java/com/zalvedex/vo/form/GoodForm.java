/*
 * Groups a shop's id, name, type name and formatted add time with the list of its Good items. The
 * goods list is stored and returned by reference without copying. It stays null until setGoods is
 * called, so callers that iterate it must check for null first.
 */
package com.zalvedex.vo.form;

import com.zalvedex.vo.Good;
import java.util.ArrayList;

/**
 * A shop's block on the home page: the shop (store_id, name) and its newest goods.
 */
public class GoodForm {
	int store_id;
	String name;
	String type_name;
	String add_time_format;
	ArrayList<Good> goods;

	public int getStore_id() {
		return store_id;
	}

	public void setStore_id(int store_id) {
		this.store_id = store_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType_name() {
		return type_name;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	public String getAdd_time_format() {
		return add_time_format;
	}

	public void setAdd_time_format(String add_time_format) {
		this.add_time_format = add_time_format;
	}

	public ArrayList<Good> getGoods() {
		return goods;
	}

	public void setGoods(ArrayList<Good> goods) {
		this.goods = goods;
	}
}
