/*
 * Builds an order row view by inflating item_order_wait_receipt into itself and filling the widget
 * fields declared in OrderListItemView. The constructor registers this view with its own notifier.
 * create() then calls onFinishInflate, which inflates the layout and has the notifier call
 * onViewChanged with a ViewFinder over this view, so each field is looked up by resource id. Build
 * rows through create(), because the constructor alone leaves every widget field null until
 * onFinishInflate runs.
 */
package com.zalvedex.model.order.list;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderListItemView_ extends OrderListItemView
    implements OnViewChangedListener {

    /**
     * Makes inflation and field binding happen once, so a second onFinishInflate call only reaches
     * the superclass.
     */
    private boolean isInflated = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public OrderListItemView_(Context context) {
        super(context);
        init();
    }

    public static OrderListItemView create(Context context) {
        OrderListItemView_ view = new OrderListItemView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!isInflated) {
            isInflated = true;
            // Passing this as the root attaches the layout's children directly inside this view.
            inflate(getContext(), R.layout.item_order_wait_receipt, this);
            injector.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
        }
        super.onFinishInflate();
    }

    private void init() {
        // Swaps this view's notifier in as the current one so the registration below lands in it,
        // then restores the previous notifier so views built elsewhere are unaffected.
        OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(injector);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each lookup is cast to its widget type, so an id bound to a different widget type throws
        // ClassCastException, and an id absent from the layout leaves the field null.
        commentButton = ((Button) finder.findViewById(R.id.order_list_appraise_btn));
        orderNoTv = ((TextView) finder.findViewById(R.id.tv_order_list_sn));
        payButton = ((Button) finder.findViewById(R.id.order_list_pay_btn));
        paymentIdTv = ((TextView) finder.findViewById(R.id.tv_order_list_pay_status));
        nameTv = ((TextView) finder.findViewById(R.id.tv_order_list_store_name));
        priceTv = ((TextView) finder.findViewById(R.id.order_list_item_goods_price_tv));
        statusTv = ((TextView) finder.findViewById(R.id.tv_order_list_order_status));
        cancelButton = ((Button) finder.findViewById(R.id.order_list_cancel_btn));
        lookDeliveryButton = ((Button) finder.findViewById(R.id.order_list_logistics_btn));
        goodsNumTv = ((TextView) finder.findViewById(R.id.order_list_item_goods_num_tv));
        goodsNameTv = ((TextView) finder.findViewById(R.id.order_list_item_goods_name));
        thumbImage = ((ImageView) finder.findViewById(R.id.order_list_store_phone_iv));
        confirmButton = ((Button) finder.findViewById(R.id.order_list_getgoods_btn));
        goodsImage = ((ImageView) finder.findViewById(R.id.order_list_item_good_icon_iv));
        createTimeTv = ((TextView) finder.findViewById(R.id.order_list_item_order_time_tv));
        fareTv = ((TextView) finder.findViewById(R.id.order_list_fare_money_tv));
        payAmountTv = ((TextView) finder.findViewById(R.id.order_list_all_price_tv));
        goodsCountTv = (TextView) finder.findViewById(R.id.tv_order_list_item_all_num);
        
    }
}
