/*
 * Builds a service order row by inflating item_service_order_wait_receipt into itself and filling
 * the widget fields declared in OrderServiceListItemView. The constructor registers the view with
 * its own notifier. create() calls onFinishInflate, which inflates once and has the notifier run
 * onViewChanged with a ViewFinder over this view. Use create(), as bindData reads fields that stay
 * null until that inflation has happened.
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

public final class OrderServiceListItemView_ extends OrderServiceListItemView
    implements OnViewChangedListener {

    /**
     * Set on first inflation so later onFinishInflate calls skip reinflating and rebinding.
     */
    private boolean isInflated = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public OrderServiceListItemView_(Context context) {
        super(context);
        init();
    }

    public static OrderServiceListItemView create(Context context) {
        OrderServiceListItemView_ view = new OrderServiceListItemView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!isInflated) {
            isInflated = true;
            // The layout's children are added directly inside this row view.
            inflate(getContext(), R.layout.item_service_order_wait_receipt, this);
            injector.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
        }
        super.onFinishInflate();
    }

    private void init() {
        // Makes this view's notifier current just long enough to register with it, then restores
        // the previous one.
        OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(injector);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Fields are matched to ids with casts, so a widget of another type throws and a missing
        // id leaves the field null for bindData.
        logisticsButton = ((Button) finder.findViewById(R.id.service_order_list_logistics_btn));
        priceText = ((TextView) finder.findViewById(R.id.service_order_list_item_goods_price_tv));
        goodsNameText = ((TextView) finder.findViewById(R.id.service_order_list_item_goods_name));
        snText = ((TextView) finder.findViewById(R.id.service_order_list_sn_tv));
        nameText = ((TextView) finder.findViewById(R.id.service_order_list_store_name_tv));
        paymentIdText = ((TextView) finder.findViewById(R.id.service_order_list_pay_status_tv));
        goodsIcon = ((ImageView) finder.findViewById(R.id.service_order_list_item_good_icon_iv));
        orderStatusText = ((TextView) finder.findViewById(R.id.service_order_list_order_status_tv));
        payButton = ((Button) finder.findViewById(R.id.service_order_list_pay_btn));
        allPriceText = ((TextView) finder.findViewById(R.id.service_order_list_all_price_tv));
        allNumText = ((TextView) finder.findViewById(R.id.service_order_list_item_all_num_tv));
        openCloseTimeText = ((TextView) finder.findViewById(R.id.service_order_list_open_close_time_tv));
        goodsNumText = ((TextView) finder.findViewById(R.id.service_order_list_item_goods_num_tv));
        storePhoneIcon = ((ImageView) finder.findViewById(R.id.service_order_list_store_phone_iv));
        orderTimeText = ((TextView) finder.findViewById(R.id.service_order_list_item_order_time_tv));
        
        
    }
}
