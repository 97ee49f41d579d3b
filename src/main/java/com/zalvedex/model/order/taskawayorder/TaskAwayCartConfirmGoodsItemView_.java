/*
 * Generated subclass that builds the goods row. The constructor registers the row with its private
 * registry; create then calls onFinishInflate, which inflates confirm_goods_item into this view
 * once and notifies the registry, and onViewChanged assigns the five view fields.
 */
package com.zalvedex.model.order.taskawayorder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TaskAwayCartConfirmGoodsItemView_ extends TaskAwayCartConfirmGoodsItemView implements OnViewChangedListener {

	/**
	 * Guards against inflating twice, since onFinishInflate is called by create and may be called
	 * again.
	 */
	private boolean inflated = false;
	private final OnViewChangedNotifier viewRegistry = new OnViewChangedNotifier();

	public TaskAwayCartConfirmGoodsItemView_(Context context) {
		super(context);
		initDependencies();
	}

	public static TaskAwayCartConfirmGoodsItemView create(Context context) {
		TaskAwayCartConfirmGoodsItemView_ v = new TaskAwayCartConfirmGoodsItemView_(context);
		v.onFinishInflate();
		return v;
	}

	@Override
	public void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			// Inflates into this LinearLayout as the parent, so the row's children are added
			// directly to it.
			inflate(getContext(), R.layout.confirm_goods_item, this);
			viewRegistry.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
		}
		super.onFinishInflate();
	}

	private void initDependencies() {
		// Swaps in this view's registry so that the registration lands there, then restores the
		// previous notifier.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewRegistry);
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		originPriceView = (TextView) hasViews.findViewById(R.id.tv_cart_confirm_origin_price);
		thumbView = (ImageView) hasViews.findViewById(R.id.iv_cart_good);
		nameView = (TextView) hasViews.findViewById(R.id.tv_name);
		currentPriceView = (TextView) hasViews.findViewById(R.id.tv_cart_confirm_shopdetail);
		countView = (TextView) hasViews.findViewById(R.id.tv_count);
	}

}
