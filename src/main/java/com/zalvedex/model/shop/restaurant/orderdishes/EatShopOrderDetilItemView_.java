/*
 * Subclass of EatShopOrderDetilItemView that inflates item_eat_shop_goodsdetil_list into itself
 * and assigns the six @ViewById fields, including the stepper and the number-and-price block.
 * Instances come from create(), and showGood depends on the fields that onViewChanged fills.
 */
package com.zalvedex.model.shop.restaurant.orderdishes;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.mtools.view.AddAndSubView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates the layout and binds the annotated views.
 */
public final class EatShopOrderDetilItemView_
    extends EatShopOrderDetilItemView
    implements OnViewChangedListener
{

    /**
     * Ensures inflation and binding happen only once, however often onFinishInflate is called.
     */
    private boolean inflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public EatShopOrderDetilItemView_(Context context) {
        super(context);
        init_();
    }

    public static EatShopOrderDetilItemView create(Context context) {
        EatShopOrderDetilItemView_ instance = new EatShopOrderDetilItemView_(context);
        // For a view constructed in code, calling onFinishInflate here performs the inflation, so
        // the returned instance is ready for showGood.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated_) {
            inflated_ = true;
            View.inflate(getContext(), R.layout.item_eat_shop_goodsdetil_list, this);
            onViewChangedNotifier_.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration attaches to the current notifier. This view's notifier is made current for
        // the call and the previous one restored, which leaves other views' registrations
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null, and showGood would then fail on
        // that view.
        numTv = (TextView) hasViews.findViewById(R.id.tv_eatshop_shop_num);
        addAndSubView = (AddAndSubView) hasViews.findViewById(R.id.asv_eatshop_addAndSub);
        priceTv = (TextView) hasViews.findViewById(R.id.tv_eatshop_shop_price);
        nameTv = (TextView) hasViews.findViewById(R.id.tv_eatshop_shop_name);
        detailTv = (TextView) hasViews.findViewById(R.id.tv_eatshop_shop_detil);
        numAndPriceLayout = (RelativeLayout) hasViews.findViewById(R.id.rl_eatshop_numAndPrice);
    }

}
