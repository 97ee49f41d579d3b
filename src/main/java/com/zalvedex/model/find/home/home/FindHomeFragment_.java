/*
 * Connects FindHomeFragment to its layout through AndroidAnnotations. onCreate registers this
 * object with a private notifier. onCreateView inflates findhome_fragment_layout when the
 * superclass returns no view. onViewCreated then fires the notifier, and onViewChanged looks up
 * views, attaches click handlers and calls initViews. findViewById searches only rootView, so any
 * lookup before onCreateView returns null. The builder creates instances with an empty argument
 * Bundle, and onActivityResult sends request codes 18 and 19 to the camera and image-picker
 * handlers.
 */
package com.zalvedex.model.find.home.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindHomeFragment_ extends FindHomeFragment implements HasViews, OnViewChangedListener
{

	private View rootView;
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The fragment's own notifier is swapped in around super.onCreate so that registrations
		// made meanwhile attach to viewNotifier. The previous notifier is restored afterwards so
		// other components keep using theirs.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
		initViewNotifier(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id)
	{
		// Lookups go through the inflated root, so they return null until onCreateView has stored
		// it.
		return (rootView == null) ? null : rootView.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		// A null from the superclass means it supplies no view of its own, so the default layout
		// is inflated without being attached to the container; the fragment machinery attaches it.
		if (rootView == null)
		{
			rootView = inflater.inflate(R.layout.findhome_fragment_layout, container, false);
		}
		return rootView;
	}

	private void initViewNotifier(Bundle savedInstanceState)
	{
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// This must run after super.onViewCreated, because it triggers onViewChanged, which reads
		// fields out of rootView.
		viewNotifier.notifyViewChanged(this);
	}

	public static FindHomeFragmentBuilder builder()
	{
		return new FindHomeFragmentBuilder();
	}

	public static class FindHomeFragmentBuilder
	{

		private Bundle args;

		private FindHomeFragmentBuilder()
		{
			args = new Bundle();
		}

		public FindHomeFragment build()
		{
			FindHomeFragment_ fragment_ = new FindHomeFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}

	@Override
	public void onViewChanged(HasViews hasViews)
	{
		// The attention text view is both tabView and the openAttentionContents target; titleView
		// holds the praise text view.
		contentView = (FindContentWithTakePickView) hasViews.findViewById(R.id.findContentWithTakePickView);
		tabView = (TextView) hasViews.findViewById(R.id.find_home_user_attention_tv);
		titleView = (TextView) hasViews.findViewById(R.id.find_home_user_praise_tv);
		zoneView = (TextView) hasViews.findViewById(R.id.find_home_user_zone_tv);
		// The zone text view is stored in zoneView and also given a handler that opens the person
		// zone. If the view is missing, no listener is set.
		View view = hasViews.findViewById(R.id.find_home_user_zone_tv);
		if (view != null)
		{
			view.setOnClickListener(new OnClickListener()
			{

				public void onClick(View view)
				{
					FindHomeFragment_.this.openPersonZone();
				}
			});
		}
		view = hasViews.findViewById(R.id.find_home_user_attention_tv);
		if (view != null)
		{
			view.setOnClickListener(new OnClickListener()
			{

				public void onClick(View view)
				{
					FindHomeFragment_.this.openAttentionContents();
				}
			});
		}
		// initViews runs last so that it sees every field assigned above.
		initViews();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The superclass sees every result first; codes other than 18 and 19 get no further
		// handling here.
		switch (requestCode)
		{
			case 18:
				onCameraResult(resultCode, data);
				break;
			case 19:
				onPickImageResult(resultCode, data);
				break;
			default:
				break;
		}
	}
}
