/*
 * Adapter for the flash sale grid. setData replaces the goods, the status and the extra text, then
 * refreshes the grid. getView hands that status and extra to each item view before binding its
 * goods. LimitGoodsCallback passes the sale's action_name as the extra.
 */
package com.zalvedex.model.acitivities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvedex.vo.LimitGoods;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The goods of a flash sale, one LimitShopingItemView each, with the sale's status ("0" once it is
 * over: nothing can be bought).
 */
@EBean
public class LimitService extends BaseAdapter {

	@RootContext
	Context context;

	/**
	 * Starts empty, so getCount is 0 before the first setData. setData keeps the caller's list
	 * itself rather than a copy.
	 */
	ArrayList<LimitGoods> goods = new ArrayList<LimitGoods>();
	String status = "0";
	String extra = "";

	public void setData(ArrayList<LimitGoods> goods, String status, String extra) {
		this.goods = goods;
		this.status = status;
		this.extra = extra;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public LimitGoods getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LimitShopingItemView view;
		if (convertView instanceof LimitShopingItemView) {
			view = (LimitShopingItemView) convertView;
		} else {
			view = LimitShopingItemView_.build(context);
		}
		// The status is set on every call, so a reused row picks up a change such as the end of
		// the sale.
		view.setStatus(status, extra);
		view.bind(getItem(position), position);
		return view;
	}
}
