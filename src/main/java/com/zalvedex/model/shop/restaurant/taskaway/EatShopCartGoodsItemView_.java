/*
 * Supplies layout inflation and child-view lookup for EatShopCartGoodsItemView. The constructor
 * registers this object with its own notifier, and create calls onFinishInflate. onFinishInflate
 * inflates shop_order_cart_goods_list once and triggers onViewChanged, which assigns the six child
 * views. bind and the plus/minus wiring in the parent need those fields, so they must run after
 * onFinishInflate.
 */
package com.zalvedex.model.shop.restaurant.taskaway;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.mtools.view.AddAndSubView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EatShopCartGoodsItemView_ extends EatShopCartGoodsItemView implements
		OnViewChangedListener {

	/**
	 * Ensures the layout is inflated and the views are looked up only once, even when
	 * onFinishInflate runs again.
	 */
	private boolean viewInflated = false;

	private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

	public EatShopCartGoodsItemView_(Context context) {
		super(context);
		init();
	}

	public static EatShopCartGoodsItemView create(Context context) {
		EatShopCartGoodsItemView_ instance = new EatShopCartGoodsItemView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!viewInflated) {
			viewInflated = true;
			inflate(getContext(), R.layout.shop_order_cart_goods_list, this);
			viewBinder.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
		}
		super.onFinishInflate();
	}

	private void init() {
		// Swaps in this instance's notifier just long enough to register the listener, then puts
		// the previous notifier back.
		OnViewChangedNotifier previousBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		OnViewChangedNotifier.replaceNotifier(previousBinder);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		// All six views, including tempLayout and addSubLayout, are found by id in the inflated
		// layout; the order of the assignments does not matter.
		numView = (TextView) finder.findViewById(R.id.shop_order_cart_goods_list_goods_num_tv);
		addAndSubView = (AddAndSubView) finder.findViewById(R.id.shop_order_cart_goods_addAndSubView_av);
		nameView = (TextView) finder.findViewById(R.id.shop_order_cart_goods_list_goods_name_tv);
		priceView = (TextView) finder
				.findViewById(R.id.shop_order_cart_goods_list_goods_price_tv);
		tempLayout = (RelativeLayout) finder
				.findViewById(R.id.shop_order_cart_list_item_temp_rl);
		addSubLayout = (LinearLayout) finder
				.findViewById(R.id.shop_order_cart_goods_addAndSubView_ll);
	}

}
