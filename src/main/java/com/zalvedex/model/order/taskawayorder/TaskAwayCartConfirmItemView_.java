/*
 * Generated subclass that inflates the confirm_item layout into the view and fills the fields its
 * parent binds. build() runs the constructor, where init_() obtains the goods adapter and
 * registers this view with its own notifier. build() then calls onFinishInflate(), which inflates
 * the layout once and fires the notifier, and the notifier calls onViewChanged() to look up every
 * view by id. Instances should come from build(), since a view made this way is not inflated by
 * the framework, and only this path fills the fields bind() reads.
 */
package com.zalvedex.model.order.taskawayorder;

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

/**
 * (确定支付)
 * 
 *
 */
public final class TaskAwayCartConfirmItemView_ extends TaskAwayCartConfirmItemView
    implements OnViewChangedListener
{

    /**
     * Guards against inflating twice: build() calls onFinishInflate() itself, and the framework
     * may call it again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TaskAwayCartConfirmItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Returns the parent type; the explicit onFinishInflate() call is what inflates a view created
     * in code.
     */
    public static TaskAwayCartConfirmItemView build(Context context) {
        TaskAwayCartConfirmItemView_ instance = new TaskAwayCartConfirmItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.confirm_item, this);
            // Hands a finder over this view to the notifier, which passes it to the listener
            // registered in init_(), that is, onViewChanged() below.
            onViewChangedNotifier_.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The registration goes to this instance's own notifier, and the previous notifier is put
        // back afterwards so that surrounding generated code keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        goodsAdapter = ConfirmGoodsAdapter_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the view with that id in the layout has this type; an id missing from
        // the layout leaves its field null.
        settleLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_cart_confirm_settle_accounts));
        openTimeView = ((TextView) hasViews.findViewById(R.id.item_cart_open_time));
        shopLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_shop));
        discountMoneyView = ((TextView) hasViews.findViewById(R.id.tv_cart_confirm_discount_money));
        remarkEdit = ((EditText) hasViews.findViewById(R.id.et_remark));
        contactSellerButton = ((Button) hasViews.findViewById(R.id.bt_cartconfirm_contact_seller));
        countView = ((TextView) hasViews.findViewById(R.id.tv_count));
        belowTempView = ((TextView) hasViews.findViewById(R.id.item_cart_below_temp));
        freightView = ((TextView) hasViews.findViewById(R.id.tv_cart_confirm_the_freight));
        nameView = ((TextView) hasViews.findViewById(R.id.tv_name));
        fullGiveContentView = ((TextView) hasViews.findViewById(R.id.tv_cart_confirm_full_give_content_order));
        discountContentView = ((TextView) hasViews.findViewById(R.id.tv_cart_confirm_discount_content_order));
        deliveryArrowView = ((TextView) hasViews.findViewById(R.id.cart_confirm_delivery_text_arrow_right));
        shopNameView = ((TextView) hasViews.findViewById(R.id.tv_shop));
        deliveryTextView = ((TextView) hasViews.findViewById(R.id.tv_cart_confirm_delivery_text));
        spendMoneyView = ((TextView) hasViews.findViewById(R.id.tv_cart_confirm_spend_money));
        goodsGrid = ((NoScrollGridView) hasViews.findViewById(R.id.goods_list_nsgv));
        fullOrderView = ((TextView) hasViews.findViewById(R.id.tv_cart_confirm_full_order));
        allMoneyView = ((TextView) hasViews.findViewById(R.id.tv_cart_confirm_all_money));
        deliveryLayout = ((RelativeLayout) hasViews.findViewById(R.id.cart_confirm_delivery_text));
        shopDetailView = ((TextView) hasViews.findViewById(R.id.tv_cart_confirm_shopdetail));
    }

}
