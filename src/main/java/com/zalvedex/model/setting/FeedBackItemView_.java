/*
 * Builds FeedBackItemView rows and binds their child views. build constructs an instance,
 * registers it with a private notifier and forces inflation of feedback_item_layout into the view
 * itself. onViewChanged then assigns the three image fields and three text fields by id.
 */
package com.zalvedex.model.setting;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedBackItemView_
    extends FeedBackItemView
    implements OnViewChangedListener
{

    /**
     * Prevents a second inflation when onFinishInflate is called both by build and by the
     * framework.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    public FeedBackItemView_(Context context) {
        super(context);
        injectAnnotations();
    }

    public static FeedBackItemView build(Context context) {
        FeedBackItemView_ instance = new FeedBackItemView_(context);
        // Calling onFinishInflate directly is what inflates the children of a row built in code;
        // without it, bind would find null fields.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.feedback_item_layout, this);
            helper.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
        }
        super.onFinishInflate();
    }

    private void injectAnnotations() {
        // The shared static notifier is replaced by helper only while registering, so this view
        // listens on its own notifier and the previous one is restored.
        OnViewChangedNotifier contextSavedState = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(contextSavedState);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        thirdImage = ((ImageView) hasViews.findViewById(R.id.imageView3));
        firstImage = ((ImageView) hasViews.findViewById(R.id.imageView1));
        replyText = ((TextView) hasViews.findViewById(R.id.feedback_item_feedcontent_tv));
        secondImage = ((ImageView) hasViews.findViewById(R.id.imageView2));
        dateline = ((TextView) hasViews.findViewById(R.id.feedback_item_dateline_tv));
        content = ((TextView) hasViews.findViewById(R.id.feedback_item_content_tv));
    }

}
