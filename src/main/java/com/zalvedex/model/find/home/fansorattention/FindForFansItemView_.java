/*
 * Builds the fans-list row in code and binds its five view fields, including the progress bar. The
 * constructor registers the row with its private bindingState while keeping the global notifier as
 * it was. create then calls onFinishInflate, which inflates the shared row layout into this
 * LinearLayout once and fires bindingState. onViewChanged then looks each view up by id through a
 * ViewFinder over the row.
 */
package com.zalvedex.model.find.home.fansorattention;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvedex.ac.R;

public final class FindForFansItemView_ extends FindForFansItemView implements
		org.androidannotations.api.view.OnViewChangedListener {

	/**
	 * Set on the first onFinishInflate so that later calls skip inflating and binding again.
	 */
	private boolean initialized = false;

	private final org.androidannotations.api.view.OnViewChangedNotifier bindingState = new org.androidannotations.api.view.OnViewChangedNotifier();

	public FindForFansItemView_(Context context) {
		super(context);
        initInjection();
    }

	public static FindForFansItemView create(Context context) {
		FindForFansItemView_ view = new FindForFansItemView_(
				context);
		// Rows made in code are not inflated from XML, so create triggers onFinishInflate itself;
		// without it every view field would stay null when bind runs.
		view.onFinishInflate();
		return view;
	}

	@Override
	public void onFinishInflate() {
		if (!this.initialized) {
			this.initialized = true;
			// Using this as the root puts the layout's children straight into the row.
			inflate(getContext(), R.layout.find_for_fans_attention_item, this);
			this.bindingState.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
		}
		super.onFinishInflate();
	}

    private void initInjection() {
        // Registering while bindingState is current routes the callback to this row only, and the
        // restore keeps any enclosing binding unaffected.
        org.androidannotations.api.view.OnViewChangedNotifier previousState = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.bindingState);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousState);
    }

	@Override
	public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
		this.nameView = ((TextView) hasViews.findViewById(R.id.fond_for_fans_attention_friend_name_tv));
		this.avatarView = ((ImageView) hasViews.findViewById(R.id.find_for_fans_attention_icon_iv));
		this.progressBar = ((ProgressBar) hasViews.findViewById(R.id.fond_for_fans_attention_attention_pb));
		this.noAttentionButton = ((Button) hasViews.findViewById(R.id.fond_for_fans_attention_no_attention_bt));
		this.attentionButton = ((Button) hasViews.findViewById(R.id.fond_for_fans_attention_attention_bt));
    }
}
