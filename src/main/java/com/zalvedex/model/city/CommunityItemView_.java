/*
 * Inflates item_city into this row and binds its two text views. The constructor registers the row
 * with its own notifier. onFinishInflate inflates once, and the notifier then calls onViewChanged
 * to assign indexText and nameText. Rows should be built with create, which calls onFinishInflate
 * right away so bind can be used on the returned view.
 */
package com.zalvedex.model.city;

import android.content.Context;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommunityItemView_ extends CommunityItemView implements org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Set on the first inflation so that calls from both create and the framework add the layout
     * only once.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public CommunityItemView_(Context context) {
        super(context);
        initialize();
    }

    /**
     * Without this immediate onFinishInflate call, indexText and nameText stay null and bind would
     * throw.
     */
    public static CommunityItemView create(Context context) {
        CommunityItemView_ instance = new CommunityItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_city, this);
            viewChangedNotifier.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
        }
        super.onFinishInflate();
    }

    private void initialize() {
        // The returned value is handed back to replaceNotifier before the method ends, with nothing fetched in
        // between.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        indexText = (TextView) hasViews.findViewById(R.id.index_char);
        nameText = (TextView) hasViews.findViewById(R.id.name);
    }

}
