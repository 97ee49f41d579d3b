/*
 * Wires the fragment through its generated subclass. During onCreate it registers itself with its
 * own notifier and gets the adapter bean. onCreateView inflates activity_cart_confirm when the
 * base returns no view, and onViewCreated fires onViewChanged, which assigns each view field,
 * attaches click listeners that call the base handlers and then calls afterViews. loadCartData
 * runs the base method on BackgroundExecutor, and reloadCart posts the base method to the main
 * looper. Builder makes instances with an empty arguments bundle.
 */
package com.zalvedex.model.order.taskawayorder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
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

public final class TaskAwayCartConfirmFragment_ extends TaskAwayCartConfirmFragment implements HasViews,
		OnViewChangedListener {

	private View contentView_;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	/**
	 * The Handler for this fragment
	 */
	private Handler handler_ = new Handler(Looper.getMainLooper());

	/**
	 * The Builder for this fragment.
	 */
	public static TaskAwayCartConfirmFragment_.Builder builder() {
		return new TaskAwayCartConfirmFragment_.Builder();
	}

	@Override
	public View findViewById(int id) {
		// Before onCreateView stores the content view, every lookup returns null.
		if (contentView_ == null) {
			return null;
		}
		return contentView_.findViewById(id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swaps in this fragment's notifier so that the registration in init_ goes to it, then
		// restores the previous notifier after the base onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Falls back to inflating the layout, not attached to the container, when the base returns
		// no view.
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.activity_cart_confirm, container, false);
		}
		return contentView_;
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		cartAdapter = CartConfirmAdapter_.getInstance(getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fires onViewChanged only once the content view exists, so findViewById can find the
		// views.
		onViewChangedNotifier_.notifyViewChanged((HasViews) this);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		loadingLayout = (LinearLayout) hasViews.findViewById(R.id.cart_confirm_loading);
		paypalCheck = (CheckedTextView) hasViews.findViewById(R.id.paypal_chk);
		nameView = (TextView) hasViews.findViewById(R.id.tv_name);
		balanceCheck = (CheckBox) hasViews.findViewById(R.id.cart_confirm_balance_select_cb);
		phoneView = (TextView) hasViews.findViewById(R.id.tv_tel);
		rightButton = (Button) hasViews.findViewById(R.id.cart_title_right_button);
		cashCheck = (CheckedTextView) hasViews.findViewById(R.id.cb_delivery_mode_cash);
		amountView = (TextView) hasViews.findViewById(R.id.tv_amount);
		balanceNumView = (TextView) hasViews.findViewById(R.id.cart_confirm_balance_num_tv);
		goodsList = (ListView) hasViews.findViewById(R.id.lv_cart);
		addressLayout = (LinearLayout) hasViews.findViewById(R.id.line_addr_detail);
		addressView = (TextView) hasViews.findViewById(R.id.tv_addr_detail);
		timeSelectCheck = (CheckedTextView) hasViews.findViewById(R.id.cb_delivery_time_select);
		timeNowCheck = (CheckedTextView) hasViews.findViewById(R.id.cb_delivery_time_now);
		submitButton = (Button) hasViews.findViewById(R.id.bt_submit);
		View view_paypal_chk = hasViews.findViewById(R.id.paypal_chk);
		// Each click listener is attached only if its view exists in the layout, so a missing id
		// is skipped instead of throwing.
		if (view_paypal_chk != null) {
			view_paypal_chk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					selectPaypal();
				}
			});
		}
		View view_line_addr_detail = hasViews.findViewById(R.id.line_addr_detail);
		if (view_line_addr_detail != null) {
			view_line_addr_detail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onAddressClick();
				}
			});
		}
		View view_bt_left = hasViews.findViewById(R.id.bt_left);
		if (view_bt_left != null) {
			view_bt_left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onCloseClick();
				}
			});
		}
		View view_cart_title_right_button = hasViews.findViewById(R.id.cart_title_right_button);
		if (view_cart_title_right_button != null) {
			view_cart_title_right_button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onBackClick();
				}
			});
		}
		View view_cb_delivery_time_select = hasViews.findViewById(R.id.cb_delivery_time_select);
		if (view_cb_delivery_time_select != null) {
			view_cb_delivery_time_select.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onShipTimeClick();
				}
			});
		}
		View view_cb_delivery_time_now = hasViews.findViewById(R.id.cb_delivery_time_now);
		if (view_cb_delivery_time_now != null) {
			view_cb_delivery_time_now.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					selectTimeNow();
				}
			});
		}
		View view_bt_submit = hasViews.findViewById(R.id.bt_submit);
		if (view_bt_submit != null) {
			view_bt_submit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onSubmitClick();
				}
			});
		}
		View view_cb_delivery_mode_cash = hasViews.findViewById(R.id.cb_delivery_mode_cash);
		if (view_cb_delivery_mode_cash != null) {
			view_cb_delivery_mode_cash.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					selectCash();
				}
			});
		}
		// afterViews runs last, after every field is assigned and every listener is attached.
		afterViews();
	}

	@Override
	public void reloadCart() {
		handler_.post(new Runnable() {
			@Override
			public void run() {
				TaskAwayCartConfirmFragment_.super.reloadCart();
			}
		});
	}

	@Override
	public void loadCartData() {
		// The base loadCartData runs on BackgroundExecutor, so the CartDao read stays off the
		// calling thread.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					TaskAwayCartConfirmFragment_.super.loadCartData();
				} catch (Throwable e) {
					// Any failure is passed to the default uncaught-exception handler instead of
					// being lost inside the executor.
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	public static class Builder {

		private Bundle args = new Bundle();

		private Builder() {
		}

		/**
		 * The bundle has no entries, so loadCartData reads a "stroeId" of 0 and loads nothing
		 * unless the caller adds that argument.
		 */
		public TaskAwayCartConfirmFragment build() {
			TaskAwayCartConfirmFragment_ fragment_ = new TaskAwayCartConfirmFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}

}
