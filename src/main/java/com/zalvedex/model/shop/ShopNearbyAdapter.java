package com.zalvedex.model.shop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvedex.utils.Navigator;
import com.zalvedex.vo.NewShopItem;

import java.util.ArrayList;

/**
 * The shop grid of the shop list: one ShopListItemView per shop; tapping a shop opens its page.
 */
class ShopNearbyAdapter extends BaseAdapter {

	private final Context context;
	private final ArrayList<NewShopItem> shops = new ArrayList<NewShopItem>();

	ShopNearbyAdapter(Context context) {
		this.context = context;
	}

	/** Shows these shops in place of the ones shown before. */
	void accept(ArrayList<NewShopItem> items) {
		shops.clear();
		shops.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return shops.size();
	}

	@Override
	public NewShopItem getItem(int position) {
		return shops.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopListItemView itemView = (ShopListItemView) convertView;
		if (itemView == null) {
			itemView = ShopListItemView_.build(context);
		}
		final NewShopItem shop = shops.get(position);
		itemView.bind(shop);
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Navigator.openShopDetail(context, Integer.parseInt(shop.getId()));
			}
		});
		return itemView;
	}
}
