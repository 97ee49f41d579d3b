/*
 * Click handler on a flash-sale item view. It packs the goods' picture, promotion id, name, sale
 * price, goods id and store id with a count of 1 into arguments, then pushes a new
 * LimitConfirmFragment built with them onto the view's activity.
 */
package com.zalvedex.model.acitivities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zalvedex.utils.Navigator;
import com.zalvedex.vo.LimitGoods;

/**
 * A flash-sale goods' buy button: one of it at the sale price goes to the sale's order screen.
 */
final class LimitGoodsClickListener implements View.OnClickListener {

	final LimitShopingItemView view;
	private final LimitGoods goods;

	LimitGoodsClickListener(LimitShopingItemView view, LimitGoods goods) {
		this.view = view;
		this.goods = goods;
	}

	@Override
	public final void onClick(View v) {
		Bundle args = new Bundle();
		args.putString("thumb", goods.getThumb());
		args.putString("promoation_goods_id", goods.getPromotion_goods_id());
		args.putInt("number", 1);
		args.putString("goodsName", goods.getGoods_name());
		// Float.valueOf parses the price text and throws NumberFormatException when it is not a
		// number.
		args.putFloat("price", Float.valueOf(goods.getPromation_price()));
		args.putString("Goods_id", goods.getGoods_id());
		// BusinessHoursCallback reads this store_id to fetch the delivery hours.
		args.putString("store_id", goods.getStore_id());
		LimitConfirmFragment fragment = LimitConfirmFragment.newInstance();
		fragment.setArguments(args);
		Navigator.pushFragment((FragmentActivity) view.context, fragment);
	}
}
