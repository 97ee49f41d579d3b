/*
 * Caches the six views of one goods row so ScoreShopGoodsAdapter skips findViewById when a row is
 * recycled; the byte constructor only delegates.
 */
package com.zalvedex.home;

import android.widget.ImageView;
import android.widget.TextView;

final class ScoreShopGoodsViewHolder {
	final ScoreShopGoodsAdapter adapter;
	public TextView originPriceView;

	private ScoreShopGoodsViewHolder(ScoreShopGoodsAdapter adapter) {
		this.adapter = adapter;
	}

	ScoreShopGoodsViewHolder(ScoreShopGoodsAdapter adapter, byte b) {
		this(adapter);
	}

	ImageView imageView;
	TextView nameView;
	TextView priceView;
	TextView volumeView;
	TextView addressView;
}
