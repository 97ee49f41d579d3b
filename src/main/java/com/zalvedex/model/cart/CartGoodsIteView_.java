/*
 * Subclass that fills in the annotated fields of the goods row view. The constructor registers it
 * with its own change notifier, and build forces a one-time inflation of cart_goods_item_view
 * whose notification runs onViewChanged to look up each view. Callers get a ready view from build,
 * since the plain constructor leaves the fields null.
 */
package com.zalvedex.model.cart;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.mtools.view.AddAndSubView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CartGoodsIteView_
    extends CartGoodsIteView
    implements OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CartGoodsIteView_(Context context) {
        super(context);
        init_();
    }

    public static CartGoodsIteView build(Context context) {
        CartGoodsIteView_ instance = new CartGoodsIteView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag means a second onFinishInflate call, from build and then the framework,
        // inflates only once.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.cart_goods_item_view, this);
            onViewChangedNotifier_.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier is swapped only for the registration call and restored straight after, so
        // no other view is affected.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        checkBox = ((CheckBox) hasViews.findViewById(R.id.cart_goods_cb));
        countView = ((AddAndSubView) hasViews.findViewById(R.id.addAndSubView));
        priceView = ((TextView) hasViews.findViewById(R.id.current_price_tv));
        nameView = ((TextView) hasViews.findViewById(R.id.goods_name_tv));
        originPriceView = ((TextView) hasViews.findViewById(R.id.orgin_price_tv));
        thumbView = ((ImageView) hasViews.findViewById(R.id.cart_item_iv));
    }

}
