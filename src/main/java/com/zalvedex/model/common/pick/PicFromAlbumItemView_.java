/*
 * Subclass that inflates the row layout into itself and assigns the two child views. The
 * constructor registers this view with its own notifier. build then calls onFinishInflate, which
 * inflates once and sends a notification, and that notification makes onViewChanged look up
 * nameText and thumbnail by id.
 */
package com.zalvedex.model.common.pick;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvedex.ac.R;

public final class PicFromAlbumItemView_ extends PicFromAlbumItemView implements org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Prevents a second inflation if onFinishInflate runs again.
     */
    private boolean inflated = false;
    private final org.androidannotations.api.view.OnViewChangedNotifier notifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    public PicFromAlbumItemView_(Context context) {
        super(context);
        initialize();
    }

    /**
     * Rows should be created here rather than through the constructor alone, which leaves nameText
     * and thumbnail null.
     */
    public static PicFromAlbumItemView build(Context context) {
        PicFromAlbumItemView_ picFromAlbumItemView = new PicFromAlbumItemView_(context);
        picFromAlbumItemView.onFinishInflate();
        return picFromAlbumItemView;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.pickfromalbum_item_layout, this);
            notifier.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
        }
        // Called after the child views are assigned, so the parent sees a fully wired row.
        super.onFinishInflate();
    }

    private void initialize() {
        // Installs this view's notifier only for the registration and then restores the previous
        // one, so the listener is attached to this view's notifier and no other.
        org.androidannotations.api.view.OnViewChangedNotifier c = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(notifier);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(c);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        nameText = ((TextView) finder.findViewById(R.id.picfromalbum_name_tv));
        thumbnail = ((ImageView) finder.findViewById(R.id.picfromalbum_iv));
    }
}
