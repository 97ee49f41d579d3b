package com.zalvedex.home;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one goods row's child views so getView skips findViewById on reused rows. The byte
 * parameter only picks the package-visible constructor.
 */
final class GoodsViewHolder2 {
	final GoodsAdapter2 adapter;
	public TextView originPriceView;

	private GoodsViewHolder2(GoodsAdapter2 goodsAdapter2) {
		this.adapter = goodsAdapter2;
	}

	GoodsViewHolder2(GoodsAdapter2 goodsAdapter2, byte b) {
		this(goodsAdapter2);
	}

	ImageView imageView;
	TextView nameView;
	TextView priceView;
	TextView volumeView;
	TextView addressView;
}
