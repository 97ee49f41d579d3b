/*
 * Grid cell that shows one shop. bind switches on the shop's is_delivery flag: delivery shops get
 * the delivery and status blocks with discount, gift and buy-gift badges and HTML promotions,
 * other shops get address, service block and an open or closed marker. Both kinds then get rating,
 * sales labels, trade time, ship-time label, icon image, name and verified mark. The generated
 * subclass injects the views and must inflate before bind is called.
 */
package com.zalvedex.model.shop;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.vo.NewShopItem;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_shop_nearby)
public class ShopListItemView extends LinearLayout {

	private Context context;

	public ShopListItemView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * 优惠
	 */
	@ViewById
	TextView discountView;

	/**
	 * 赠品
	 */
	@ViewById
	TextView giftView;

	/**
	 * 满赠
	 */
	@ViewById
	TextView buyGiftView;

	/**
	 * 是否在配送时间段
	 */
	@ViewById
	TextView shipTimeView;

	@ViewById
	RelativeLayout statusLayout;

	@ViewById
	RelativeLayout serviceLayout;

	@ViewById
	TextView promotionsView;

	@ViewById
	TextView closeView;

	/**
	 * The close view's text from the layout, captured on the first bind because the open-shop
	 * branch overwrites closeView's text with the distance.
	 */
	private CharSequence closeText;

	/**
	 * 地址
	 */
	@ViewById
	TextView addressView;

	@ViewById
	RatingBar ratingBar;

	@ViewById
	LinearLayout deliveryLayout;

	/**
	 * 店铺封面
	 */
	@ViewById
	ImageView iconView;

	@ViewById
	ImageView verifyIcon;
	/**
	 * 店铺名
	 */
	@ViewById
	TextView nameView;

	/**
	 * 月售数量
	 */
	@ViewById
	TextView salesView;

	/**
	 * 月售数量
	 */
	@ViewById
	TextView salesNewView;

	/**
	 * 营业时间
	 */
	@ViewById
	TextView tradeTimeView;

	public void bind(NewShopItem newShopItem) {

		if (closeText == null) {
			closeText = closeView.getText();
		}

		// 外卖
		if (newShopItem.getIs_delivery().equals("1")) {
			deliveryLayout.setVisibility(View.VISIBLE);
			statusLayout.setVisibility(View.VISIBLE);
			salesView.setVisibility(View.GONE);
			serviceLayout.setVisibility(View.GONE);
			promotionsView.setVisibility(View.VISIBLE);

			// Each badge shows for any value other than "0"; these fields must be non-null, since
			// equals is called on them.
			if (newShopItem.getShop_discount().equals("0")) {
				discountView.setVisibility(View.GONE);
			} else {
				discountView.setVisibility(View.VISIBLE);
			}

			if (newShopItem.getGift().equals("0")) {
				giftView.setVisibility(View.GONE);
			} else {
				giftView.setVisibility(View.VISIBLE);
			}

			if (newShopItem.getOrder_count_action().equals("0")) {
				buyGiftView.setVisibility(View.GONE);
			} else {
				buyGiftView.setVisibility(View.VISIBLE);
			}

			promotionsView.setText(Html.fromHtml(newShopItem.getPromotions()));
		} else {
			deliveryLayout.setVisibility(View.GONE);
			statusLayout.setVisibility(View.GONE);
			salesView.setVisibility(View.VISIBLE);
			serviceLayout.setVisibility(View.VISIBLE);
			promotionsView.setVisibility(View.GONE);

			addressView.setText(newShopItem.getAddress());

			// A closed shop shows the saved closed text and a grey name; an open one hides
			// closeView though still writing the distance into it, and uses a darker name color.
			if (newShopItem.getIsclose().equals("1")) {
				closeView.setVisibility(View.VISIBLE);
				closeView.setText(closeText);
				nameView.setTextColor(Color.parseColor("#999999"));
			} else {
				closeView.setVisibility(View.GONE);
				closeView.setText(newShopItem.getDistance());
				nameView.setTextColor(Color.parseColor("#333333"));
			}
		}

		// The speed string is parsed and halved for the stars; e.g. "9" gives 4.5. A non-numeric
		// value throws NumberFormatException.
		ratingBar.setRating(Float.valueOf(newShopItem.getDispatching_speed()) / 2);
		// Both sales views get the same label; salesView is visible only for non-delivery shops.
		salesView.setText(Html.fromHtml(newShopItem.getSales_new_label()));
		salesNewView.setText(Html.fromHtml(newShopItem.getSales_new_label()));
		tradeTimeView.setText(newShopItem.getTradeTime());

		// A blank or whitespace-only ship-time label shows the resting badge instead.
		if (newShopItem.getShip_time_label().trim().length() <= 0) {
			shipTimeView.setBackgroundResource(R.drawable.item_shop_bg_rest);
			shipTimeView.setText("休息中");
		} else {
			shipTimeView.setBackgroundResource(R.color.white);
			shipTimeView.setText(newShopItem.getShip_time_label());
		}

		// The height_80 dimension in pixels is used as both width and height of the requested
		// image; a NullPointerException while loading is printed and the rest of bind still runs.
		try {
			int size = (int) context.getResources().getDimension(
					R.dimen.height_80);
			ImageLoader.displayImage(ImageUtils.getSizedImageUrl(context, newShopItem.getIcon(),
					size, size), iconView, context);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		nameView.setText(newShopItem.getName());

		if (newShopItem.getIs_verify().equals("1")) {
			verifyIcon.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the mark's space in the layout.
			verifyIcon.setVisibility(View.INVISIBLE);
		}

	}
}
