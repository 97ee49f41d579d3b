/*
 * Subclass that does the wiring the annotations on CartConfirmItemView ask for. The constructor
 * gets the goods adapter while this object is registered as a view-change listener on a private
 * notifier. onFinishInflate inflates confirm_item into this view once and notifies that listener,
 * which finds each widget by id and stores it in the parent's fields. create is the way to build
 * one in code: it calls onFinishInflate itself, and bind is usable only after that.
 */
package com.zalvedex.model.order.originorder;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.mtools.view.NoScrollGridView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CartConfirmItemView_   extends CartConfirmItemView
    implements OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is inflated and the fields are filled only once, even
     * when it is called both by create and by the framework.
     */
    private boolean initialized = false;
    /**
     * Holds the listeners registered while initAdapter runs; notifyViewChanged in onFinishInflate
     * reaches them.
     */
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    public CartConfirmItemView_(Context context) {
        super(context);
        initAdapter();
    }

    /**
     * A view built in code is not inflated from XML, so onFinishInflate would not run by itself;
     * create calls it so the widget fields are set before the caller binds.
     */
    public static CartConfirmItemView create(Context context) {
        CartConfirmItemView_ instance = new CartConfirmItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.confirm_item, this);
            holder.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
        }
        super.onFinishInflate();
    }

    private void initAdapter() {
        OnViewChangedNotifier previousValues = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // goodsAdapter is set in the constructor, so it already exists when bind calls
        // setGoodsList.
        goodsAdapter = GoodsListAdapter_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousValues);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Maps each widget field to its layout id; the field names do not match the ids, so a
        // layout change must be mirrored here. findViewById returns null for an id the layout
        // lacks, and that field then stays null.
        countText = ((TextView) hasViews.findViewById(R.id.tv_count));
        allMoneyText = ((TextView) hasViews.findViewById(R.id.tv_cart_confirm_all_money));
        shopDetailText = ((TextView) hasViews.findViewById(R.id.tv_cart_confirm_shopdetail));
        contactSellerButton = ((Button) hasViews.findViewById(R.id.bt_cartconfirm_contact_seller));
        discountText = ((TextView) hasViews.findViewById(R.id.tv_cart_confirm_discount_content_order));
        settleLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_cart_confirm_settle_accounts));
        deliveryText = ((TextView) hasViews.findViewById(R.id.tv_cart_confirm_delivery_text));
        deliveryArrowText = ((TextView) hasViews.findViewById(R.id.cart_confirm_delivery_text_arrow_right));
        storeNameText = ((TextView) hasViews.findViewById(R.id.tv_shop));
        goodsList = ((NoScrollGridView) hasViews.findViewById(R.id.goods_list_nsgv));
        openTimeText = ((TextView) hasViews.findViewById(R.id.item_cart_open_time));
        freightText = ((TextView) hasViews.findViewById(R.id.tv_cart_confirm_the_freight));
        totalText = ((TextView) hasViews.findViewById(R.id.tv_cart_confirm_spend_money));
        fullOrderText = ((TextView) hasViews.findViewById(R.id.tv_cart_confirm_full_order));
        remarkEdit = ((EditText) hasViews.findViewById(R.id.et_remark));
        shopLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_shop));
        deliveryLayout = ((RelativeLayout) hasViews.findViewById(R.id.cart_confirm_delivery_text));
        nameView = ((TextView) hasViews.findViewById(R.id.tv_name));
        belowTempText = ((TextView) hasViews.findViewById(R.id.item_cart_below_temp));
        discountMoneyText = ((TextView) hasViews.findViewById(R.id.tv_cart_confirm_discount_money));
        fullGiveText = ((TextView) hasViews.findViewById(R.id.tv_cart_confirm_full_give_content_order));
    }

}
