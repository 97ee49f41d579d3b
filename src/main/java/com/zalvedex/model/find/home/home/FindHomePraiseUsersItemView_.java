/*
 * Creates FindHomePraiseUsersItemView instances. The constructor registers the view with its
 * private notifier. build then calls onFinishInflate, which inflates
 * find_home_praise_users_item_layout once and fires the notifier. onViewChanged binds avatar to
 * the find_home_item_iv id, the same id the image item uses in its own layout.
 */
package com.zalvedex.model.find.home.home;

import android.content.Context;
import android.widget.ImageView;

import com.zalvedex.ac.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindHomePraiseUsersItemView_ extends FindHomePraiseUsersItemView implements OnViewChangedListener
{

	private boolean initialized = false;
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	public FindHomePraiseUsersItemView_(Context context)
	{
		super(context);
		initViewNotifier();
	}

	public static FindHomePraiseUsersItemView build(Context context)
	{
		FindHomePraiseUsersItemView_ instance = new FindHomePraiseUsersItemView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate()
	{
		// The initialized flag makes inflation run once, so a later onFinishInflate does not add a
		// second copy of the layout.
		if (!initialized)
		{
			initialized = true;
			inflate(getContext(), R.layout.find_home_praise_users_item_layout, this);
			viewNotifier.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
		}
		super.onFinishInflate();
	}

	private void initViewNotifier()
	{
		// Registration goes to viewNotifier only while it is swapped in; the previous notifier is
		// restored at once for other components.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews)
	{
		// If the layout lacks this id, avatar is null and bind fails when it loads the image.
		avatar = (ImageView) hasViews.findViewById(R.id.find_home_item_iv);
	}
}
