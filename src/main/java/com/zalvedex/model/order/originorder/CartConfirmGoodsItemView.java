/*
 * Shows one goods row in the checkout list: thumbnail, name, current price, count, and the
 * original price struck through when it differs. bindGoods needs the fields that
 * CartConfirmGoodsItemView_ binds after inflating the layout, since they are null before that.
 */
package com.zalvedex.model.order.originorder;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.vo.ShopOrderConfirmCartGoods;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.confirm_goods_item)
public class CartConfirmGoodsItemView extends LinearLayout {


	@ViewById
	ImageView thumbView;

	@ViewById
	TextView nameText;

	@ViewById
	TextView shopText;

	@ViewById
	TextView originPriceText;

	@ViewById
	TextView priceText;

	@ViewById
	TextView countText;

	private Context context;

	public CartConfirmGoodsItemView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * The current price goes into shopText and priceText is left untouched here. The original
	 * price is hidden when equal to the current one, and the thumbnail is requested at 80 by 80.
	 */
	public void bindGoods(ShopOrderConfirmCartGoods goods) {
		shopText.setText("￥ " + goods.getCurrent_price());
		if(goods.getOrigin_price().equals(goods.getCurrent_price())){
			originPriceText.setVisibility(View.GONE);
		}else{
			originPriceText.setVisibility(View.VISIBLE);
			originPriceText.setText("￥ " + goods.getOrigin_price());
			// Strike-through is added to the existing paint flags.
			originPriceText.getPaint().setFlags(originPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}
		nameText.setText(goods.getGoods_name());
		countText.setText("X " + goods.getNumber());
		ImageLoader.displayImage(ImageUtils.getSizedImageUrl(context, goods.getThumb(), 80, 80), thumbView,
				context);
	}
}
