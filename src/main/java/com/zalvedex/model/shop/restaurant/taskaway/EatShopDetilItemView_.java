/*
 * Supplies layout inflation and child-view lookup for EatShopDetilItemView. The constructor
 * registers this object with a private notifier. create calls onFinishInflate, which inflates
 * item_eat_shop_goodsdetil_list once and triggers onViewChanged, and onViewChanged assigns the six
 * child views that bind relies on.
 */
package com.zalvedex.model.shop.restaurant.taskaway;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.mtools.view.AddAndSubView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EatShopDetilItemView_ extends EatShopDetilItemView implements OnViewChangedListener {

	/**
	 * Stops a second call to onFinishInflate from inflating the layout again and adding duplicate
	 * children.
	 */
	private boolean viewInflated = false;

	private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

	public EatShopDetilItemView_(Context context) {
		super(context);
		init();
	}

	public static EatShopDetilItemView create(Context context) {
		EatShopDetilItemView_ instance = new EatShopDetilItemView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!viewInflated) {
			viewInflated = true;
			inflate(getContext(), R.layout.item_eat_shop_goodsdetil_list, this);
			viewBinder.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
		}
		super.onFinishInflate();
	}

	private void init() {
		// Registers the listener on this instance's notifier by making it current for one call,
		// then restores whatever notifier was current before.
		OnViewChangedNotifier previousBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		OnViewChangedNotifier.replaceNotifier(previousBinder);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		nameView = (TextView) finder.findViewById(R.id.tv_eatshop_shop_name);
		numView = (TextView) finder.findViewById(R.id.tv_eatshop_shop_num);
		priceView = (TextView) finder.findViewById(R.id.tv_eatshop_shop_price);
		addAndSubView = (AddAndSubView) finder.findViewById(R.id.asv_eatshop_addAndSub);
		detailView = (TextView) finder.findViewById(R.id.tv_eatshop_shop_detil);
		priceRow = (RelativeLayout) finder.findViewById(R.id.rl_eatshop_numAndPrice);
	}

}
