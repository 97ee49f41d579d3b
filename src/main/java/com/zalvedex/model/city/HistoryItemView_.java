/*
 * Inflates city_history_item into this row and binds its one text view. The constructor registers
 * the row with its own notifier. onFinishInflate inflates once and fires the notifier, whose
 * onViewChanged assigns locateText. create calls onFinishInflate immediately, so bind works on the
 * view it returns.
 */
package com.zalvedex.model.city;

import android.content.Context;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HistoryItemView_ extends HistoryItemView implements org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice when onFinishInflate runs from create and again
     * from the framework.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public HistoryItemView_(Context context) {
        super(context);
        initialize();
    }

    /**
     * Use this rather than the constructor alone: until onFinishInflate runs, locateText is null.
     */
    public static HistoryItemView create(Context context) {
        HistoryItemView_ instance = new HistoryItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.city_history_item, this);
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
        locateText = (TextView) hasViews.findViewById(R.id.history_locate_tv);
    }

}
