/*
 * Wires CartConfirmFragment to its layout: it inflates the view, binds each field and click
 * handler once the view exists, then calls initViews. onCreate swaps in this fragment's own
 * notifier while registering itself and fetching the adapter, then restores the previous one, so
 * view binding reaches this instance. loadCart is moved to a background executor and showCart is
 * posted to the main looper, giving the base class its thread split.
 */
package com.zalvedex.model.order.originorder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CartConfirmFragment_ extends CartConfirmFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler = new Handler(Looper.getMainLooper());

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap wraps both initAdapter and super.onCreate, since registration goes to whichever
        // notifier is current; restoring the previous one afterwards leaves the current notifier
        // as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        // The adapter is fetched before the base onCreate, so it is set by the time showOrder
        // hands it data.
        this.initAdapter(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // When the base returns no view, the fragment's own layout is inflated without attaching
        // it to the container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_cart_confirm, container, false);
        }
        return rootView;
    }

    private void initAdapter(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        adapter = CartAdapterProvider.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding happens here, after the view exists, so every lookup in onViewChanged searches
        // the inflated layout.
        super.onViewCreated(view, savedInstanceState);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Starts with an empty argument bundle that build sets on the new fragment;
     * CartConfirmActivity uses newInstance and setArguments instead.
     */
    public static class Builder {
        private Bundle args = new Bundle();

        private Builder() {
            super();
        }

        public CartConfirmFragment build() {
            CartConfirmFragment_ fragment_ = new CartConfirmFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are bound first; both the title's right button and the submit button are then
        // wired to submitOrder.
        payPalCheck = ((CheckedTextView) hasViews.findViewById(R.id.paypal_chk));
        addressDetail = ((TextView) hasViews.findViewById(R.id.tv_addr_detail));
        amountText = ((TextView) hasViews.findViewById(R.id.tv_amount));
        nameText = ((TextView) hasViews.findViewById(R.id.tv_name));
        titleRightButton = ((Button) hasViews.findViewById(R.id.cart_title_right_button));
        submitButton = ((Button) hasViews.findViewById(R.id.bt_submit));
        addressLayout = ((LinearLayout) hasViews.findViewById(R.id.line_addr_detail));
        nowTimeCheck = ((CheckedTextView) hasViews.findViewById(R.id.cb_delivery_time_now));
        loadingLayout = ((LinearLayout) hasViews.findViewById(R.id.cart_confirm_loading));
        phoneText = ((TextView) hasViews.findViewById(R.id.tv_tel));
        cashCheck = ((CheckedTextView) hasViews.findViewById(R.id.cb_delivery_mode_cash));
        selectTimeCheck = ((CheckedTextView) hasViews.findViewById(R.id.cb_delivery_time_select));
        balanceCheck = ((CheckBox) hasViews.findViewById(R.id.cart_confirm_balance_select_cb));
        cartList = ((ListView) hasViews.findViewById(R.id.lv_cart));
        balanceText = ((TextView) hasViews.findViewById(R.id.cart_confirm_balance_num_tv));
        {
            View view = hasViews.findViewById(R.id.cb_delivery_time_now);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectNowDelivery();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.paypal_chk);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectPayPal();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.cb_delivery_time_select);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectTimeDelivery();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.cart_title_right_button);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        submitOrder();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.line_addr_detail);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chooseAddress();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.bt_submit);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        submitOrder();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.bt_left);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goBack();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.cb_delivery_mode_cash);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectCash();
                    }
                });
            }
        }
        // initViews runs last, after every field is set, since it binds the balance listener and
        // may call showOrder, which fills the text views.
        initViews();
    }

    @Override
    public void showCart() {
        // Posting to the main looper lets loadCart call showCart from its background thread while
        // the base method still runs on the UI thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                CartConfirmFragment_.super.showCart();
            }
        });
    }

    @Override
    public void loadCart() {
        // Runs the base loadCart on a background thread; checked exceptions are wrapped in
        // RuntimeException, unchecked ones pass through.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CartConfirmFragment_.super.loadCart();
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

}
