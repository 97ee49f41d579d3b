/*
 * Subclass of EatShopOrderCartGoodsItemView that inflates shop_order_cart_goods_list into itself
 * and assigns its five @ViewById fields, including the AddAndSubView stepper. Obtain instances
 * through create(), since showFood relies on these fields and they stay null before inflation.
 */
package com.zalvedex.model.shop.restaurant.orderdishes;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.mtools.view.AddAndSubView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates the layout and binds the annotated views.
 */
public final class EatShopOrderCartGoodsItemView_
    extends EatShopOrderCartGoodsItemView
    implements OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that later calls skip inflation and rebinding.
     */
    private boolean inflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public EatShopOrderCartGoodsItemView_(Context context) {
        super(context);
        init_();
    }

    public static EatShopOrderCartGoodsItemView create(Context context) {
        EatShopOrderCartGoodsItemView_ instance = new EatShopOrderCartGoodsItemView_(context);
        // The view is built in code, so onFinishInflate is invoked directly to inflate and bind
        // before the view is handed back.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated_) {
            inflated_ = true;
            View.inflate(getContext(), R.layout.shop_order_cart_goods_list, this);
            onViewChangedNotifier_.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static registration targets the current notifier. This instance's notifier is made
        // current just for that call and the previous one put back, so the callback fires only for
        // this view's own inflation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id missing from shop_order_cart_goods_list, which would
        // make showFood fail on that field.
        addAndSubLayout = (LinearLayout) hasViews.findViewById(R.id.shop_order_cart_goods_addAndSubView_ll);
        nameTv = (TextView) hasViews.findViewById(R.id.shop_order_cart_goods_list_goods_name_tv);
        addAndSubView = (AddAndSubView) hasViews.findViewById(R.id.shop_order_cart_goods_addAndSubView_av);
        priceTv = (TextView) hasViews.findViewById(R.id.shop_order_cart_goods_list_goods_price_tv);
        numTv = (TextView) hasViews.findViewById(R.id.shop_order_cart_goods_list_goods_num_tv);
    }

}
