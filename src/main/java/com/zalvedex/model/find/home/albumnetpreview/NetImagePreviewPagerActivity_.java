/*
 * Subclass that wires views and clicks into NetImagePreviewPagerActivity and offers an intent
 * builder for launching it. During onCreate it swaps its own notifier in as the current one,
 * registers itself on it, and restores the previous notifier after super.onCreate. It then sets
 * the album_layout content view. Every setContentView variant notifies the listeners with a
 * ViewFinder over the window's decor view. That notification reaches onViewChanged, which looks up
 * each view by id, attaches the back click and only then calls setupViews. As a result, setupViews
 * runs after the start index has been read in onCreate.
 */
package com.zalvedex.model.find.home.albumnetpreview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.model.common.album.HackyViewPager;

import org.androidannotations.api.SdkVersionHelper;

public final class NetImagePreviewPagerActivity_ extends NetImagePreviewPagerActivity implements org.androidannotations.api.view.OnViewChangedListener {
	private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// While this notifier is current, the registration done in injectExtras lands on
		// viewInjector. Restoring the previous notifier afterwards leaves other components'
		// registrations untouched.
		org.androidannotations.api.view.OnViewChangedNotifier previousViewInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
		injectExtras(savedInstanceState);
		super.onCreate(savedInstanceState);
		org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewInjector);
		// The content is set after super.onCreate, so startIndex is already resolved when
		// onViewChanged triggers setupViews.
		setContentView(R.layout.album_layout);
	}

	private void injectExtras(Bundle extras) {
		org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each setContentView notifies afresh, so views and listeners are looked up again every
		// time content is replaced.
		viewInjector.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewInjector.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		viewInjector.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
	}

	public static NetImagePreviewPagerActivity_.IntentBuilder_ intentBuilder(Context context) {
		return new NetImagePreviewPagerActivity_.IntentBuilder_(context);
	}

	public static NetImagePreviewPagerActivity_.IntentBuilder_ intentBuilder(Fragment fragment) {
		return new NetImagePreviewPagerActivity_.IntentBuilder_(fragment);
	}

	/**
	 * Builds the launch intent, which always targets this class. The fragment constructor
	 * remembers the fragment so a result can be routed back to it.
	 */
	public static class IntentBuilder_ {
		private Context context;
		private final Intent intent;
		private Fragment fragment;

		public IntentBuilder_(Context context) {
			this.context = context;
			intent = new Intent(context, NetImagePreviewPagerActivity_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			this.fragment = fragment;
			context = fragment.getActivity();
			intent = new Intent(context, NetImagePreviewPagerActivity_.class);
		}

		public Intent getIntent() {
			return intent;
		}

		public IntentBuilder_ withFlags(int flags) {
			// setFlags replaces any flags set before rather than adding to them.
			intent.setFlags(flags);
			return this;
		}

		public void startActivity() {
			context.startActivity(intent);
		}

		/**
		 * Order of preference: the fragment receives the result if one was given, otherwise the
		 * activity context does. A non-activity context falls back to a plain start with no
		 * result.
		 */
		public void startActivityForResult(int requestCode) {
			if (fragment != null) {
				fragment.startActivityForResult(intent, requestCode);
			} else if (context instanceof Activity) {
				((Activity) context).startActivityForResult(intent, requestCode);
			} else {
				context.startActivity(intent);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below SDK level 5 the back key is turned into onBackPressed here. Checking the repeat
		// count of 0 means a held key fires it once, not on every repeat event.
		if (SdkVersionHelper.getSdkInt() < 5) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (event.getRepeatCount() == 0) {
					onBackPressed();
				}
				break;
			default:
				break;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
		rightCheckBox = (CheckBox) finder.findViewById(R.id.right_cb);
		// Some ids differ from the field names: confirmButton maps to find_preview_confirmbt and
		// indicatorText maps to indicator.
		confirmButton = (Button) finder.findViewById(R.id.find_preview_confirmbt);
		viewPager = (HackyViewPager) finder.findViewById(R.id.pager);
		indicatorText = (TextView) finder.findViewById(R.id.indicator);
		View view_left_bt = (View) finder.findViewById(R.id.left_bt);
		if (view_left_bt != null) {
			view_left_bt.setOnClickListener(new BackClickListener(this));
		}
		// setupViews runs last, after every field above is assigned.
		setupViews();
	}
}
