/*
 * ListView adapter over ShopOrderConfirmCart items, with each position used as its id. Each row is
 * a TaskAwayCartConfirmItemView wired to the checkout through the callback set here.
 */
package com.zalvedex.model.order.taskawayorder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvedex.vo.ShopOrderConfirmCart;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The shops of the takeaway checkout, one TaskAwayCartConfirmItemView each.
 */
@EBean
public class CartConfirmAdapter extends BaseAdapter {

	@RootContext
	Context context;

	/**
	 * Starts empty so getCount works before setData.
	 */
	ArrayList<ShopOrderConfirmCart> data = new ArrayList<ShopOrderConfirmCart>();

	CartConfirmCallback callback;

	/**
	 * Set the callback before rows are drawn, since getView hands it to every new row.
	 */
	public void setCallback(CartConfirmCallback callback) {
		this.callback = callback;
	}

	/**
	 * Keeps the given list itself and does not notify; the caller must refresh the list or set the
	 * adapter afterwards.
	 */
	public void setData(ArrayList<ShopOrderConfirmCart> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public ShopOrderConfirmCart getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** A new view on every call: bind adds a remark watcher for its position. */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call builds and binds a fresh row.
		TaskAwayCartConfirmItemView view = TaskAwayCartConfirmItemView_.build(context);
		view.setListener(new CartConfirmListener(callback));
		view.bind(getItem(position), position);
		return view;
	}
}
