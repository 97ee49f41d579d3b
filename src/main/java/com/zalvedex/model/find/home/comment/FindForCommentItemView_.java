/*
 * Subclass that builds the row in code. The constructor registers the view on its own notifier and
 * then restores the previous one. build() calls onFinishInflate by hand, because no layout
 * inflation calls it for a view created with new. onFinishInflate inflates find_for_comment_item
 * into this view once, then notifies with a ViewFinder over it so onViewChanged can assign the
 * fields.
 */
package com.zalvedex.model.find.home.comment;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;

public final class FindForCommentItemView_ extends FindForCommentItemView implements org.androidannotations.api.view.OnViewChangedListener {
	/**
	 * Ensures the layout is inflated only once, even though both build() and any later framework
	 * call reach onFinishInflate.
	 */
	private boolean initialized = false;
	private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();

	public FindForCommentItemView_(Context context) {
		super(context);
		injectViews();
	}

	public static FindForCommentItemView build(Context context) {
		FindForCommentItemView_ instance = new FindForCommentItemView_(context);
		// The view is constructed directly, so nothing else would trigger onFinishInflate and the
		// views would stay unset.
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!initialized) {
			initialized = true;
			// The row layout is inflated into this view, making its children descendants of the
			// row itself.
			inflate(getContext(), R.layout.find_for_comment_item, this);
			viewInjector.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
		}
		super.onFinishInflate();
	}

	private void injectViews() {
		org.androidannotations.api.view.OnViewChangedNotifier previousViewInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
		org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
		// Restores the previous notifier so only the registration above goes to viewInjector.
		org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewInjector);
	}

	@Override
	public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
		this.avatarImage = (ImageView) finder.findViewById(R.id.find_comment_item_icon_iv);
		this.itemLayout = (RelativeLayout) finder.findViewById(R.id.find_comment_item_rl);
		this.rightLayout = (RelativeLayout) finder.findViewById(R.id.find_comment_item_right_rl);
		this.userNameText = (TextView) finder.findViewById(R.id.find_comment_item_user_name_tv);
		this.contentText = (TextView) finder.findViewById(R.id.find_comment_item_user_content_tv);
		this.timeText = (TextView) finder.findViewById(R.id.find_comment_item_time_tv);
	}
}
