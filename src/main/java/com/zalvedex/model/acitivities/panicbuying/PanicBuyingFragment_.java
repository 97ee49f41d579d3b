/*
 * Generated subclass that binds PanicBuyingFragment's views and then calls its setupViews. During
 * onCreate its private holder notifier is made current, so registering this fragment attaches it
 * to holder only. After onViewCreated, holder notifies this fragment. onViewChanged then looks up
 * each view in rootView, wires the back button and calls setupViews last. builder() offers a
 * second way to create instances.
 */
package com.zalvedex.model.acitivities.panicbuying;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PanicBuyingFragment_ extends PanicBuyingFragment implements
		HasViews, OnViewChangedListener {

	private View rootView;

	private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Makes holder current so registerSelf attaches to it, and restores the previous notifier
		// once super.onCreate returns.
		OnViewChangedNotifier previousHolder = OnViewChangedNotifier.replaceNotifier(holder);
		registerSelf(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousHolder);
	}

	@Override
	public View findViewById(int id) {
		// Before onCreateView sets rootView, every lookup returns null.
		if (rootView == null) {
			return null;
		}
		return rootView.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The fragment layout is inflated here only when the superclass supplies no view.
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {

			rootView = inflater.inflate(R.layout.activity_panic_buying_limit_list, container, false);
		}
		return rootView;
	}

	private void registerSelf(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fires onViewChanged once the view exists, so the fields are set before setupViews uses
		// them.
		holder.notifyViewChanged((HasViews) this);
	}

	public static FragmentBuilder builder() {
		return new FragmentBuilder();
	}

	@Override
	public void onViewChanged(HasViews provider) {
		tipsText = (TextView) provider.findViewById(R.id.tips);
		loadingLayout = (LinearLayout) provider
				.findViewById(R.id.loading);
		progressBar = (ProgressBar) provider
				.findViewById(R.id.progressbar);
		titleText = (TextView) provider
				.findViewById(R.id.shop_home_title_text_tv);
		refreshButton = (Button) provider
				.findViewById(R.id.bt_refresh);
		backButton = (Button) provider
				.findViewById(R.id.bt_back);
		shareButton = (Button) provider
				.findViewById(R.id.bt_share);
		webView = (WebView) provider
				.findViewById(R.id.panic_buying_webview_wv);
		View view_bt_back = provider.findViewById(R.id.bt_back);
		// The click listener is attached only when the layout contains bt_back.
		if (view_bt_back != null) {
			view_bt_back.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					closeActivity();
				}
			});
		}
		// Called after every field is assigned, because setupViews uses them immediately.
		setupViews();
	}

	public static class FragmentBuilder {

		private Bundle args = new Bundle();

		private FragmentBuilder() {
		}

		/**
		 * The args bundle is attached as-is, and this class never adds entries to it, so
		 * setupViews then reads url, name and type as null.
		 */
		public PanicBuyingFragment build() {
			PanicBuyingFragment_ fragment_ = new PanicBuyingFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
