/*
 * Inflates the limited-time shopping item layout into this view and fills the parent class's view
 * fields through the AndroidAnnotations notifier. The constructor attaches this view to its own
 * private notifier. onFinishInflate then inflates the layout once and fires that notifier, which
 * calls onViewChanged to look up each child view.
 */
package com.zalvedex.model.acitivities;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LimitShopingItemView_ extends LimitShopingItemView
	implements OnViewChangedListener {
	/**
	 * Guards against inflating and binding twice if onFinishInflate runs again.
	 */
	private boolean inflated = false;

	private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

	public LimitShopingItemView_(Context context) {
		super(context);
		registerCallbacks();
	}

	/**
	 * 产生实例
	 */
	public static LimitShopingItemView build(Context context) {
		LimitShopingItemView_ view_ = new LimitShopingItemView_(context);
		// A view built in code is not inflated from XML, so onFinishInflate is called by hand to
		// inflate the layout and bind its children.
		view_.onFinishInflate();
		return view_;
	}

	@Override
	public void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.item_limitshoping_list, this);
			binder.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
		}
		super.onFinishInflate();
	}

	private void registerCallbacks() {
		// registerOnViewChangedListener adds to whichever notifier is current, so binder is
		// swapped in for the call and the previous notifier is put back afterwards.
		OnViewChangedNotifier previousBinder = OnViewChangedNotifier.replaceNotifier(binder);
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		OnViewChangedNotifier.replaceNotifier(previousBinder);
	}

	/**
	 * 注 入
	 */
	@Override
	public void onViewChanged(HasViews hasViews) {
		// Runs inside notifyViewChanged, before super.onFinishInflate, so these fields are already
		// set when the parent's onFinishInflate runs.
		nameView = (TextView) hasViews
				.findViewById(R.id.limit_shop_good_name_text_tv);
		thumbView = (ImageView) hasViews
				.findViewById(R.id.limit_shop_good_name_image_iv);
		promoPriceView = (TextView) hasViews
				.findViewById(R.id.limit_shop_good_promation_price_tv);
		indexView = (TextView) hasViews
				.findViewById(R.id.limit_shop_good_limit_number_tv);
		remindButton = (Button) hasViews
				.findViewById(R.id.limit_shop_good_limit_bt);
		originalPriceView = (TextView) hasViews
				.findViewById(R.id.limit_shop_good_current_price_tv);
		numberView = (TextView) hasViews
				.findViewById(R.id.limit_shop_good_surplus_num_tv);
	}

}
