/*
 * Subclass that looks up views and wires clicks for FindForCommentFragment. onCreate swaps in its
 * own notifier, registers itself and fetches the presenter, then restores the previous notifier.
 * onCreateView keeps the parent's view or inflates find_for_comment_activity. onViewCreated
 * notifies the listeners with this fragment as the view finder. That reaches onViewChanged, which
 * assigns the views, attaches the send and close clicks, and finally calls init. findViewById
 * searches only the fragment's root view.
 */
package com.zalvedex.model.find.home.comment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.library.widget.PullToRefreshGridView;

public final class FindForCommentFragment_ extends FindForCommentFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
	private View rootView;
	private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		org.androidannotations.api.view.OnViewChangedNotifier previousViewInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
		injectArguments(savedInstanceState);
		super.onCreate(savedInstanceState);
		org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewInjector);
	}

	@Override
	public View findViewById(int id) {
		// Returns null before onCreateView has run, so no lookup can succeed earlier.
		return (rootView == null) ? null : rootView.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The parent's view is kept when it returns one; the layout is inflated only as a
		// fallback.
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.find_for_comment_activity, container, false);
		}
		return rootView;
	}

	private void injectArguments(Bundle savedInstanceState) {
		org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
		// onCreate runs after the fragment is attached, so getActivity here gives the host
		// activity.
		presenter = CommentPresenter_.getInstance_(getActivity());
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// onViewCreated follows onCreateView, so rootView is already set when the lookups in
		// onViewChanged run.
		viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
	}

	public static FindForCommentFragment_.FindForCommentFragmentBuilder builder() {
		return new FindForCommentFragment_.FindForCommentFragmentBuilder();
	}

	public static class FindForCommentFragmentBuilder {
		private Bundle args_;

		private FindForCommentFragmentBuilder() {
			args_ = new Bundle();
		}

		/**
		 * The arguments bundle stays empty unless filled later, so init would read a null
		 * contentId.
		 */
		public FindForCommentFragment build() {
			FindForCommentFragment_ fragment_ = new FindForCommentFragment_();
			fragment_.setArguments(args_);
			return fragment_;
		}
	}

	@Override
	public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
		tipsText = (TextView) finder.findViewById(R.id.find_for_comment_tips_tv);
		commentEdit = (EditText) finder.findViewById(R.id.find_home_docomment_et);
		refreshGridView = (PullToRefreshGridView) finder.findViewById(R.id.find_for_comment_pullToRefreshView);
		commentViewLayout = (RelativeLayout) finder.findViewById(R.id.find_comment_view_rl);

		leftButton = (Button) finder.findViewById(R.id.find_for_comment_left_bt);
		loadingLayout = (LinearLayout) finder.findViewById(R.id.loading);
		commentButton = (Button) finder.findViewById(R.id.find_home_docomment_bt);
		// The same view as commentButton gets the send click, which calls onSendClicked through
		// SendClickListener.
		View view_find_home_docomment_bt = (View) finder.findViewById(R.id.find_home_docomment_bt);
		if (view_find_home_docomment_bt != null) {
			view_find_home_docomment_bt.setOnClickListener(new SendClickListener(this));
		}
		View view_find_for_comment_left_bt = (View) finder.findViewById(R.id.find_for_comment_left_bt);
		if (view_find_for_comment_left_bt != null) {
			view_find_for_comment_left_bt.setOnClickListener(new CloseClickListener(this));
		}
		// init runs each time the view is created, so a recreated view reloads comments using the
		// current pageNumber.
		init();
	}
}
