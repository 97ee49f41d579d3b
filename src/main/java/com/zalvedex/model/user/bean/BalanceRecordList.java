/*
 * Read-only holder for a page of balance records and the current balance; getList returns the
 * stored list itself, so changes made through it show here.
 */
package com.zalvedex.model.user.bean;

import com.zalvedex.vo.NewBalanceRecordItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一页余额记录和当前余额（BaseObjResponse 的 data）
 */
public class BalanceRecordList implements Serializable {
	private static final long serialVersionUID = 6811957306241139425L;
	/** 当前余额 */
	double user_money;
	ArrayList<NewBalanceRecordItem> list;

	public double getUser_money() {
		return user_money;
	}

	public ArrayList<NewBalanceRecordItem> getList() {
		return list;
	}
}
