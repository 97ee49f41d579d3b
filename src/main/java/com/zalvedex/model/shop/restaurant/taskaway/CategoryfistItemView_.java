/*
 * Supplies layout inflation and child-view lookup for CategoryfistItemView. The constructor
 * registers this object as a listener on its own notifier. create then calls onFinishInflate,
 * which inflates the row layout once and has the notifier call onViewChanged, and onViewChanged
 * fills itemLayout, titleView and countView. bind must therefore run only after onFinishInflate.
 */
package com.zalvedex.model.shop.restaurant.taskaway;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CategoryfistItemView_ extends CategoryfistItemView implements OnViewChangedListener {

	/**
	 * Guards against inflating the layout a second time, because onFinishInflate can be reached
	 * more than once, for example through create and again through the view's own lifecycle.
	 */
	private boolean viewInflated = false;

	private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

	public CategoryfistItemView_(Context context) {
		super(context);
		init();
	}

	public static CategoryfistItemView create(Context context) {
		CategoryfistItemView_ instance = new CategoryfistItemView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!viewInflated) {
			viewInflated = true;
			inflate(getContext(), R.layout.item_home_eat_category, this);
			viewBinder.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
		}
		super.onFinishInflate();
	}

	private void init() {
		// Makes this instance's notifier current only for the registration, so the listener lands
		// on it, then restores the previous notifier so other objects are unaffected.
		OnViewChangedNotifier previousBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		OnViewChangedNotifier.replaceNotifier(previousBinder);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		// Each lookup uses a layout id, so the ids must exist in item_home_eat_category for bind
		// to find its three views.
		itemLayout = (RelativeLayout) finder.findViewById(R.id.eat_shop_catfory_item_rl);
		titleView = (TextView) finder.findViewById(R.id.eat_shop_catfory_item_name);
		countView = (TextView) finder.findViewById(R.id.eat_shop_catfory_num_tv);
	}

}
