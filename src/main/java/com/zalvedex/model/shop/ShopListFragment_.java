/*
 * Generated subclass that wires ShopListFragment's views and clicks. onCreate installs this
 * fragment's notifier while injectServices registers the fragment as its listener and obtains the
 * providers; onCreateView inflates activity_shop_nearby when the parent returns no view;
 * onViewCreated fires the notifier, and onViewChanged then looks up every view, attaches the four
 * click handlers and finally calls initData. The Builder creates an instance with an empty
 * arguments bundle.
 */
package com.zalvedex.model.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.library.widget.PullToRefreshGridView;
import com.zalvedex.mtools.view.HideBarLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopListFragment_ extends ShopListFragment implements
		HasViews, OnViewChangedListener {

	private View rootView;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The swap must cover injectServices, since registerOnViewChangedListener attaches to
		// whichever notifier is current; the previous notifier is restored after super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(this.onViewChangedNotifier_);
		injectServices(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		// Returns null until onCreateView has stored the root view, so earlier lookups find
		// nothing.
		return rootView == null ? null : rootView.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.rootView = super.onCreateView(inflater, container,
				savedInstanceState);
		if (rootView == null) {
			// Inflated without attaching to container, since the returned view is added by the
			// fragment manager.
			rootView = inflater.inflate(R.layout.activity_shop_nearby,
					container, false);
		}
		return rootView;
	}

	private void injectServices(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		shopProvider = ShopProviderFactory
				.getInstance_(getActivity());
		locationProvider = LocationProviderFactory.getInstance_(getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fires onViewChanged only once the root view exists, so findViewById can resolve the ids.
		this.onViewChangedNotifier_.notifyViewChanged((HasViews) this);
	}

	public static Builder builder() {
		return new Builder();
	}

	public static class Builder {

		private Bundle args = new Bundle();

		private Builder() {
		}

		public ShopListFragment build() {
			ShopListFragment_ fragment = new ShopListFragment_();
			// The bundle has no keys, so each argument initData reads comes back null.
			fragment.setArguments(args);
			return fragment;
		}
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		eatTypeTwoButton = (Button) hasViews.findViewById(R.id.eat_type_two);
		loadingView = (LinearLayout) hasViews.findViewById(R.id.loading);
		hideBarLayout = (HideBarLayout) hasViews.findViewById(R.id.hidelayout);
		shopGrid = (PullToRefreshGridView) hasViews
				.findViewById(R.id.shop_list_shops_pgv);
		classifyTips = (TextView) hasViews.findViewById(R.id.classify_tips);
		tipsView = (TextView) hasViews.findViewById(R.id.tips);
		classifyContent = (LinearLayout) hasViews
				.findViewById(R.id.classify_content_ll);
		barToggleButton = (Button) hasViews.findViewById(R.id.bt_right);
		categoryList = (ListView) hasViews.findViewById(R.id.listview_categorie);
		classifyLoading = (LinearLayout) hasViews
				.findViewById(R.id.classifyLoading);
		titleLeftButton = (Button) hasViews.findViewById(R.id.bt_left);
		categoryTree = (ExpandableListView) hasViews
				.findViewById(R.id.shopclass_tree_view);
		titleView = (TextView) hasViews.findViewById(R.id.tv_title);
		headerTab = (LinearLayout) hasViews.findViewById(R.id.header_tab_id);
		eatTypeOneButton = (Button) hasViews.findViewById(R.id.eat_type_one);
		categoryNullLayout = (RelativeLayout) hasViews
				.findViewById(R.id.rl_shop_catgory_null);
		{
			// Each handler is attached only when its id exists in the layout; a missing view
			// leaves that click unbound.
			View view = hasViews.findViewById(R.id.bt_left);
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ShopListFragment_.this.closeActivity();
					}
				});
			}
		}
		{
			View view = hasViews.findViewById(R.id.bt_right);
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ShopListFragment_.this.toggleHideBar();
					}
				});
			}
		}
		{
			// eat_type_two runs selectDelivery and eat_type_one runs selectPickup.
			View view = hasViews.findViewById(R.id.eat_type_two);
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ShopListFragment_.this.selectDelivery();
					}
				});
			}
		}
		{
			View view = hasViews.findViewById(R.id.eat_type_one);
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ShopListFragment_.this.selectPickup();
					}
				});
			}
		}
		// Runs last, after every view field above is assigned, since setupViews and the loaders
		// use these views.
		initData();
	}

}
