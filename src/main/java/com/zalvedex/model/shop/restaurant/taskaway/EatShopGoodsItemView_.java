/*
 * Makes EatShopGoodsItemView usable by inflating its layout into itself and filling the view
 * fields. The constructor registers this view on its own notifier. newInstance then calls
 * onFinishInflate, which inflates item_eat_shop_vice_goods into this view once and fires the
 * notifier. That call reaches onViewChanged, which assigns every @ViewById field. Creating the
 * view with the constructor alone leaves those fields null.
 */
package com.zalvedex.model.shop.restaurant.taskaway;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.mtools.view.AddAndSubView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EatShopGoodsItemView_ extends EatShopGoodsItemView implements OnViewChangedListener {
    /**
     * Guards against a second onFinishInflate call adding the layout's children again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewFinder = new OnViewChangedNotifier();

    public EatShopGoodsItemView_(Context context) {
        super(context);
        initInjections();
    }

    /**
     * The preferred way to create the row, because it returns the view with its children inflated
     * and its fields filled.
     */
    public static EatShopGoodsItemView newInstance(Context context) {
        EatShopGoodsItemView_ instance = new EatShopGoodsItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            // Passing this as the root attaches the inflated children directly to this
            // LinearLayout.
            inflate(getContext(), R.layout.item_eat_shop_vice_goods, this);
            // The ViewFinder is built around this view, and onViewChanged resolves each id through
            // it.
            this.viewFinder.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
        }
        // The base implementation runs on every call, including the guarded repeat calls.
        super.onFinishInflate();
    }

    private void initInjections() {
        // Registration goes to whichever notifier is current, so this view's own notifier is
        // swapped in first and the previous one restored afterwards.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.viewFinder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id is cast to the field's declared type; a missing id leaves that field null.
        this.shuLayout = (RelativeLayout) hasViews.findViewById(R.id.eat_shop_good_item_shu_rl);
        this.viceImage = (ImageView) hasViews.findViewById(R.id.eat_shop_good_item_vice_image_iv);
        this.shuNameText = (TextView) hasViews.findViewById(R.id.eat_shop_good_item_shu_name_tv);
        this.shuAddButton = (Button) hasViews.findViewById(R.id.eat_shop_good_item_shu_add_bt);
        this.shuAddAndSubView = (AddAndSubView) hasViews.findViewById(R.id
                .eat_shop_good_item_shu_addAndSubView);
        this.viceNameText = (TextView) hasViews.findViewById(R.id.eat_shop_good_item_vice_name_tv);
        this.vicePriceText = (TextView) hasViews.findViewById(R.id.eat_shop_good_item_vice_price_tv);
        this.shuPriceText = (TextView) hasViews.findViewById(R.id.eat_shop_good_item_shu_price_tv);
        this.categoryText = (TextView) hasViews.findViewById(R.id.eat_shop_goods_item_categoryId_tv);
        this.viceAddButton = (Button) hasViews.findViewById(R.id.eat_shop_good_item_vice_add_bt);
        this.viceLayout = (LinearLayout) hasViews.findViewById(R.id.eat_shop_good_item_vice_ll);
        this.shuImage = (ImageView) hasViews.findViewById(R.id.eat_shop_good_item_shu_image_iv);
        this.viceAddAndSubView = (AddAndSubView) hasViews.findViewById(R.id
                .eat_shop_good_item_vice_addAndSubView);
    }
}
