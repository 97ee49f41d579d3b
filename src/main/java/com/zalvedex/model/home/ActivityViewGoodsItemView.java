/*
 * Shows one goods entry of an activity. bind loads the goods thumbnail at a size taken from a
 * dimension resource and prints the current and original prices, with the original price struck
 * through.
 */
package com.zalvedex.model.home;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.vo.NewActivityItemGoodsList;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 活动下的单个商品
 * 
 */
@EViewGroup(R.layout.new_main_activity_item_goods_item)
public class ActivityViewGoodsItemView extends LinearLayout {

	private Context context;

	/** 商品布局 */
	@ViewById
	RelativeLayout goodsLayout;
	/** 商品图片 */
	@ViewById
	ImageView icon;
	/** 现价 */
	@ViewById
	TextView currentPriceView;
	/** 原价 */
	@ViewById
	TextView originPriceView;

	public ActivityViewGoodsItemView(Context context) {
		super(context);
		this.context = context;
	}

	public void bind(NewActivityItemGoodsList activityGoods) {
		// getDimension returns pixels; the same value is used for width and height, so the
		// requested thumbnail is square.
		final float ICON_SIZE = context.getResources().getDimension(
				R.dimen.height_80);

		ImageLoader.displayImage(
				ImageUtils.getSizedImageUrl(context, activityGoods.getThumb(), ICON_SIZE,
						ICON_SIZE), icon, context);

		currentPriceView.setText("\uffe5"
				+ activityGoods.getCurrent_price());

		originPriceView.setText("\uffe5"
				+ activityGoods.getOrigin_price());
		// The strike-through flag is added to the flags already set on the paint.
		originPriceView.getPaint().setFlags(
				originPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	}

}
