/*
 * Wires up the views of the following fragment through the AndroidAnnotations notifier. In
 * onCreate, bindingState briefly becomes the current notifier, so initInjection registers this
 * fragment with it and fetches the AttentionDelegate; the previous notifier is then restored.
 * onCreateView keeps the root view. onViewCreated fires bindingState, and its callback
 * onViewChanged looks up each view by id, attaches the back listener and finally calls init, so
 * init runs after every field is set.
 */
package com.zalvedex.model.find.home.fansorattention;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.library.widget.PullToRefreshGridView;

public final class FindForAttentionFragment_ extends
		FindForAttentionFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

	private View rootView;

	private final org.androidannotations.api.view.OnViewChangedNotifier bindingState = new org.androidannotations.api.view.OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// replaceNotifier returns the notifier it displaced, which is put back after
		// super.onCreate, so registration only reaches this fragment's own bindingState.
		org.androidannotations.api.view.OnViewChangedNotifier previousState = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(bindingState);
		initInjection(savedInstanceState);
		super.onCreate(savedInstanceState);
		org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousState);
	}

	@Override
	public View findViewById(int id) {
		// Before onCreateView has run, rootView is null, so lookups return null instead of
		// throwing.
		return rootView == null ? null : rootView.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.rootView = super
				.onCreateView(inflater, container, savedInstanceState);
		// If the base class supplies no view, the layout is inflated here. attachToRoot is false
		// because the fragment system adds the returned view to the container itself.
		if (this.rootView == null) {
			this.rootView = inflater.inflate(R.layout.find_for_fans_attention_activity, container, false);
		}
		return this.rootView;
	}

	private void initInjection(Bundle savedInstanceState) {
		org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
		this.delegate = AttentionDelegate_.getInstance_(getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.bindingState.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
	}

	public static FindForAttentionFragmentBuilder builder() {
		// The builder starts with an empty Bundle and offers no setter, so a fragment built this
		// way has no "userId" and init reads null for it.
		return new FindForAttentionFragmentBuilder();
	}

	@Override
	public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
		this.tipsView = ((TextView) hasViews.findViewById(R.id.find_for_fans_attention_tips_tv));
		this.loadingLayout = ((LinearLayout) hasViews.findViewById(R.id.loading));
		this.titleView = ((TextView) hasViews.findViewById(R.id.find_for_fans_attention_title_tv));
		this.leftButton = ((Button) hasViews.findViewById(R.id.find_for_fans_attention_left_bt));
		this.refreshView = ((PullToRefreshGridView) hasViews.findViewById(R.id.find_for_fans_attention_pullToRefreshView));
		View view = hasViews.findViewById(R.id.find_for_fans_attention_left_bt);
		if (view != null) {
			view.setOnClickListener(new AttentionBackClickListener(this));
		}
		// init is called last because it uses titleView and refreshView, which are assigned just
		// above.
		init();
	}

	public static class FindForAttentionFragmentBuilder {
		private Bundle args = new Bundle();

		private FindForAttentionFragmentBuilder() {
		}

		public FindForAttentionFragment build() {
			FindForAttentionFragment_ fragment = new FindForAttentionFragment_();
			fragment.setArguments(this.args);
			return fragment;
		}
	}
}
