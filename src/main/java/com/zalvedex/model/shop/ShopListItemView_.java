/*
 * Generated subclass that inflates item_shop_nearby into the cell and assigns each view field of
 * ShopListItemView. The constructor registers the view on its own notifier, build runs
 * onFinishInflate at once, and that inflates the layout a single time and notifies the view so
 * onViewChanged can look up each child by id. Cells made through build therefore have their views
 * set before bind.
 */
package com.zalvedex.model.shop;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopListItemView_ extends ShopListItemView implements
		OnViewChangedListener {

	/**
	 * Set on the first onFinishInflate so a later call from the framework does not inflate the
	 * layout again.
	 */
	private boolean injected = false;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public ShopListItemView_(Context context) {
		super(context);
		init_();
	}

	public static ShopListItemView build(Context context) {
		ShopListItemView_ instance = new ShopListItemView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!injected) {
			injected = true;
			inflate(getContext(), R.layout.item_shop_nearby, this);
			// The view is wrapped in a ViewFinder and passed as the lookup source for
			// onViewChanged.
			onViewChangedNotifier_.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
		}
		super.onFinishInflate();
	}

	private void init_() {
		// registerOnViewChangedListener attaches to the current notifier, so this view's notifier
		// is swapped in for the call and the previous one restored.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		statusLayout = (RelativeLayout) hasViews
				.findViewById(R.id.item_shop_status_rl);
		giftView = (TextView) hasViews
				.findViewById(R.id.item_shop_is_gift_tv);
		serviceLayout = (RelativeLayout) hasViews
				.findViewById(R.id.item_shop_isservice_rl);
		salesView = (TextView) hasViews
				.findViewById(R.id.tv_shop_status_sell_number);
		deliveryLayout = (LinearLayout) hasViews
				.findViewById(R.id.item_shop_istaskaway_ll);
		iconView = (ImageView) hasViews
				.findViewById(R.id.iv_image);
		buyGiftView = (TextView) hasViews
				.findViewById(R.id.item_shop_list_buy_gify_tv);
		addressView = (TextView) hasViews
				.findViewById(R.id.item_shop_address_tv);
		verifyIcon = (ImageView) hasViews
				.findViewById(R.id.iv_is_verify);
		ratingBar = (RatingBar) hasViews
				.findViewById(R.id.shop_rating);
		tradeTimeView = (TextView) hasViews
				.findViewById(R.id.item_shop_open_close_tv);
		shipTimeView = (TextView) hasViews
				.findViewById(R.id.item_shop_is_delivery_time_tv);
		// The shop name view is the tv_title id in item_shop_nearby.
		nameView = (TextView) hasViews
				.findViewById(R.id.tv_title);
		discountView = (TextView) hasViews
				.findViewById(R.id.item_shop_is_discount_tv);
		promotionsView = (TextView) hasViews
				.findViewById(R.id.item_shop_promotions_tv);
		// closeView must be set here before the first bind reads its layout text into closeText.
		closeView = (TextView) hasViews
				.findViewById(R.id.item_shop_service_isclose_tv);
		salesNewView = (TextView) hasViews
				.findViewById(R.id.tv_shop_sell_number);
	}

}
