/*
 * Builds FindHomeImageItemView in code. The constructor registers this view with its own notifier.
 * build then calls onFinishInflate, which inflates find_home_images_item_layout into the view and
 * fires the notifier so that onViewChanged binds image. Instances need to come from build, or
 * image stays null.
 */
package com.zalvedex.model.find.home.home;

import android.content.Context;
import android.widget.ImageView;

import com.zalvedex.ac.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindHomeImageItemView_ extends FindHomeImageItemView implements OnViewChangedListener
{

	private boolean initialized = false;
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	public FindHomeImageItemView_(Context context)
	{
		super(context);
		initViewNotifier();
	}

	public static FindHomeImageItemView build(Context context)
	{
		FindHomeImageItemView_ instance = new FindHomeImageItemView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate()
	{
		// The initialized flag makes inflation and binding happen once, even when onFinishInflate
		// runs again after build.
		if (!initialized)
		{
			initialized = true;
			inflate(getContext(), R.layout.find_home_images_item_layout, this);
			viewNotifier.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
		}
		super.onFinishInflate();
	}

	private void initViewNotifier()
	{
		// The registration below reaches viewNotifier only because it is the current notifier at
		// that moment; the previous one is restored right after.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews)
	{
		image = (ImageView) hasViews.findViewById(R.id.find_home_item_iv);
	}
}
