/*
 * Builds CartConfirmGoodsItemView rows and binds their child views. The constructor registers the
 * view with its own notifier, swapping it in only for the registration; build then calls
 * onFinishInflate, which inflates the row layout into this view and notifies with a ViewFinder
 * over it, so onViewChanged fills the fields. Rows should come from build, because the plain
 * constructor leaves the fields null until onFinishInflate runs.
 */
package com.zalvedex.model.order.originorder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CartConfirmGoodsItemView_ extends CartConfirmGoodsItemView implements OnViewChangedListener {

	private boolean initialized = false;
	private final OnViewChangedNotifier viewRegistry = new OnViewChangedNotifier();

	public CartConfirmGoodsItemView_(Context context) {
		super(context);
		initInjection();
	}

	public static CartConfirmGoodsItemView build(Context c) {
		CartConfirmGoodsItemView_ view = new CartConfirmGoodsItemView_(c);
		view.onFinishInflate();
		return view;
	}

	@Override
	public void onFinishInflate() {
		// The flag keeps the layout from being inflated a second time if onFinishInflate runs more
		// than once.
		if (!initialized) {
			initialized = true;
			inflate(getContext(), R.layout.confirm_goods_item, this);
			viewRegistry.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
		}
		super.onFinishInflate();
	}

	private void initInjection() {
		OnViewChangedNotifier previousRegistry = OnViewChangedNotifier.replaceNotifier(viewRegistry);
		// Restoring the previous notifier right away confines this registration to viewRegistry.
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		OnViewChangedNotifier.replaceNotifier(previousRegistry);
	}

	@Override
	public void onViewChanged(HasViews provider) {
		// Maps the layout's ids onto the fields bindGoods writes; shopText receives
		// tv_cart_confirm_shopdetail.
		nameText = (TextView) provider.findViewById(R.id.tv_name);
		originPriceText = (TextView) provider.findViewById(R.id.tv_cart_confirm_origin_price);
		shopText = (TextView) provider.findViewById(R.id.tv_cart_confirm_shopdetail);
		countText = (TextView) provider.findViewById(R.id.tv_count);
		priceText = (TextView) provider.findViewById(R.id.tv_price);
		thumbView = ((ImageView) provider.findViewById(R.id.iv_cart_good));
	}

}
