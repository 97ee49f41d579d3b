/*
 * Compound view holding a GPS-location text and an inner history list; this subclass inflates its
 * layout and binds those two fields. The constructor registers the view with its own notifier and
 * fetches the history adapter. create() then forces onFinishInflate, so a view built in code is
 * inflated and bound at once. Inflation fires notifyViewChanged, which calls onViewChanged to look
 * up both views by id.
 */
package com.zalvedex.model.city;

import android.content.Context;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.mtools.view.InsideScrollingListView;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CityViewHistoryAndGpsLocateGroupView_ extends CityViewHistoryAndGpsLocateGroupView implements org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Set on the first inflation so that a second onFinishInflate call, from create and then from
     * the framework, does not add the layout again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public CityViewHistoryAndGpsLocateGroupView_(Context context) {
        super(context);
        initialize();
    }

    /**
     * Use this factory rather than the bare constructor: the constructor only registers, and
     * nothing is bound until onFinishInflate runs.
     */
    public static CityViewHistoryAndGpsLocateGroupView create(Context context) {
        CityViewHistoryAndGpsLocateGroupView_ instance = new CityViewHistoryAndGpsLocateGroupView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_cake_city, this);
            viewChangedNotifier.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
        }
        super.onFinishInflate();
    }

    private void initialize() {
        // The value returned here is handed back to replaceNotifier at the end, so the adapter lookup happens
        // between the two calls.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        adapter = HistoryAdapter_.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        locateView = (TextView) hasViews.findViewById(R.id.gps_locate_tv);
        historyList = (InsideScrollingListView) hasViews.findViewById(R.id.insideScrollingListView);
    }

}
