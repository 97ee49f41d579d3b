/*
 * Subclass that fills in the annotated fields of the store item view. The constructor registers
 * this view with its own change notifier and obtains the goods adapter. build then forces
 * inflation, which inflates cart_item_view into this layout and notifies, so onViewChanged looks
 * up every annotated view before the first bind.
 */
package com.zalvedex.model.cart;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.mtools.view.NoScrollGridView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CartFragmentItemView_
    extends CartFragmentItemView
    implements OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CartFragmentItemView_(Context context) {
        super(context);
        init_();
    }

    public static CartFragmentItemView build(Context context) {
        CartFragmentItemView_ instance = new CartFragmentItemView_(context);
        // The constructor alone inflates nothing, so calling onFinishInflate here is what makes
        // the view fields non-null before a caller binds data.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated twice if the framework also calls
        // onFinishInflate after build already did.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.cart_item_view, this);
            onViewChangedNotifier_.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is swapped for this instance's notifier only while registering, so
        // the registration lands here; the previous notifier is then restored for whatever code
        // uses it next.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        goodsAdapter = CartGoodsAdapter_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        giftLayout = ((RelativeLayout) hasViews.findViewById(R.id.cart_item_gift_content_rl));
        giftView = ((TextView) hasViews.findViewById(R.id.cart_item_gift_content_tv));
        goodsList = ((NoScrollGridView) hasViews.findViewById(R.id.goods_list_nsgv));
        discountView = ((TextView) hasViews.findViewById(R.id.cart_item_discount_content_tv));
        discountLayout = ((RelativeLayout) hasViews.findViewById(R.id.cart_item_shop_discount_rl));
        gatherTipsLayout = ((RelativeLayout) hasViews.findViewById(R.id.cart_gather_tips_rl));
        gatherView = ((TextView) hasViews.findViewById(R.id.cart_gather_tv));
        fullGiveLayout = ((RelativeLayout) hasViews.findViewById(R.id.cart_item_shop_full_give_rl));
        shopNameView = ((TextView) hasViews.findViewById(R.id.cart_shop_name_tv));
        fullGiveView = ((TextView) hasViews.findViewById(R.id.cart_item_full_give_content_tv));
        shopNameLayout = ((RelativeLayout) hasViews.findViewById(R.id.cart_shop_name_rl));
        selectAllBox = ((CheckBox) hasViews.findViewById(R.id.select_shop_item_all));
    }

}
