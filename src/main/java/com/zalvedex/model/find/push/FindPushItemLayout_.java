/*
 * Runtime subclass of FindPushItemLayout: build creates an instance, inflates item_upload_pic into
 * it and binds imageView. The constructor registers the instance on its own notifier, so the
 * inflation in onFinishInflate reaches onViewChanged.
 */
package com.zalvedex.model.find.push;

import android.content.Context;
import android.widget.ImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindPushItemLayout_ extends FindPushItemLayout implements
		OnViewChangedListener {

	private boolean initialized = false;
	private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

	public FindPushItemLayout_(Context context) {
		super(context);
		init_();
	}

	public static FindPushItemLayout build(Context context) {
		FindPushItemLayout_ instance = new FindPushItemLayout_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		// The flag keeps the layout from being inflated twice when both build and the framework
		// call onFinishInflate.
		if (!initialized) {
			initialized = true;
			inflate(getContext(), com.zalvedex.ac.R.layout.item_upload_pic, this);
			viewHelper.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
		}
		super.onFinishInflate();
	}

	private void init_() {
		// The instance's notifier is made current only while registering, so this view listens to
		// that notifier alone.
		OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousViewHelper);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		imageView = (ImageView) hasViews
				.findViewById(com.zalvedex.ac.R.id.imageview_pic_item);
	}

}
