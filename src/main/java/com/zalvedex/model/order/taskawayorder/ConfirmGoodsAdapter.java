/*
 * ListView adapter over one shop's ShopOrderConfirmCartGoods, with each position used as its id.
 * Each row is a TaskAwayCartConfirmGoodsItemView bound to its item.
 */
package com.zalvedex.model.order.taskawayorder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvedex.vo.ShopOrderConfirmCartGoods;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The goods of one takeaway checkout shop, one TaskAwayCartConfirmGoodsItemView each.
 */
@EBean
public class ConfirmGoodsAdapter extends BaseAdapter {

	@RootContext
	Context context;

	/**
	 * Starts empty so the adapter can be attached before any goods arrive.
	 */
	ArrayList<ShopOrderConfirmCartGoods> data = new ArrayList<ShopOrderConfirmCartGoods>();

	public void setData(ArrayList<ShopOrderConfirmCartGoods> data) {
		this.data = data;
		// Keeps the given list and notifies at once, so the list redraws with the new goods.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public ShopOrderConfirmCartGoods getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TaskAwayCartConfirmGoodsItemView view;
		// Reuses convertView only when it is already a goods row; null or any other view gets a
		// new row. Binding runs in both cases, so a reused row shows the current item.
		if (convertView instanceof TaskAwayCartConfirmGoodsItemView) {
			view = (TaskAwayCartConfirmGoodsItemView) convertView;
		} else {
			view = TaskAwayCartConfirmGoodsItemView_.create(context);
		}
		view.bindGoods(getItem(position));
		return view;
	}
}
