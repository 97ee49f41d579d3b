package com.zalvedex.model.cart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvedex.vo.NewCartGoodsItem;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The goods of one cart store, one CartGoodsIteView each.
 */
@EBean
public class CartGoodsAdapter extends BaseAdapter {

	@RootContext
	Context context;

	ArrayList<NewCartGoodsItem> goods = new ArrayList<NewCartGoodsItem>();

	CartSelectionListener selectionListener;

	public void setGoods(ArrayList<NewCartGoodsItem> goods) {
		this.goods = goods;
		notifyDataSetChanged();
	}

	public void setSelectionListener(CartSelectionListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public NewCartGoodsItem getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A new view on every call, as in CartStoreAdapter: a reused one would fire the old goods'
	 * check listener while bind restores the check state.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CartGoodsIteView view = CartGoodsIteView_.build(context);
		view.setSelectionListener(selectionListener);
		view.bind(getItem(position));
		return view;
	}
}
