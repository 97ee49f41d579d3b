/*
 * Adapts one checkout shop's goods to CartConfirmGoodsItemView rows. It reuses a recycled row of
 * that type and builds a new one otherwise. setGoodsList swaps in a new list and tells the view to
 * redraw.
 */
package com.zalvedex.model.order.originorder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvedex.vo.ShopOrderConfirmCartGoods;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The goods of one checkout shop, one CartConfirmGoodsItemView each.
 */
@EBean
public class GoodsListAdapter extends BaseAdapter {

	@RootContext
	Context context;

	/**
	 * Starts empty so the list shows no rows until setGoodsList is called.
	 */
	ArrayList<ShopOrderConfirmCartGoods> goodsList = new ArrayList<ShopOrderConfirmCartGoods>();

	public void setGoodsList(ArrayList<ShopOrderConfirmCartGoods> goodsList) {
		this.goodsList = goodsList;
		// Without this call the list view would keep the old count and rows.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return goodsList.size();
	}

	@Override
	public ShopOrderConfirmCartGoods getItem(int position) {
		return goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids, so an id changes whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CartConfirmGoodsItemView view;
		// Unlike CartAdapter, rows are recycled here; each reused row is bound again to the goods
		// at its new position.
		if (convertView instanceof CartConfirmGoodsItemView) {
			view = (CartConfirmGoodsItemView) convertView;
		} else {
			view = CartConfirmGoodsItemView_.build(context);
		}
		view.bindGoods(getItem(position));
		return view;
	}
}
