package com.zalvedex.model.cart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvedex.vo.NewCartItem;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The cart's stores, one CartFragmentItemView each.
 */
@EBean
public class CartStoreAdapter extends BaseAdapter {

	@RootContext
	Context context;

	ArrayList<NewCartItem> items = new ArrayList<NewCartItem>();

	CartSelectionListener selectionListener;

	public void setItems(ArrayList<NewCartItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public void setSelectionListener(CartSelectionListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public NewCartItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A new view on every call: a reused one would still carry the check listener of the store it
	 * showed before, which bind would fire while restoring the check state.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CartFragmentItemView view = CartFragmentItemView_.build(context);
		view.setSelectionListener(selectionListener);
		view.bind(getItem(position));
		return view;
	}
}
