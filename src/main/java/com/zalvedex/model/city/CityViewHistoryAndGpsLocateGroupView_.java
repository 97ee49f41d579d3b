package com.zalvedex.model.city;

import android.content.Context;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.mtools.view.InsideScrollingListView;

import org.a.b.c.c;

/**
 * Binds the history list and GPS locate label from item_cake_city. The shared history adapter is
 * fetched in the constructor, before any view exists.
 */
public final class CityViewHistoryAndGpsLocateGroupView_ extends CityViewHistoryAndGpsLocateGroupView implements org.a.b.c.a, org.a.b.c.b {

    private boolean inflated = false;
    private final c viewChangedNotifier = new c();

    public CityViewHistoryAndGpsLocateGroupView_(Context context) {
        super(context);
        initialize();
    }

    public static CityViewHistoryAndGpsLocateGroupView create(Context context) {
        CityViewHistoryAndGpsLocateGroupView_ instance = new CityViewHistoryAndGpsLocateGroupView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second inflation when create() has already called this and the
        // framework calls it again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_cake_city, this);
            viewChangedNotifier.a((org.a.b.c.a) this);
        }
        super.onFinishInflate();
    }

    private void initialize() {
        // The value returned here is handed back to c.a at the end, so the adapter lookup happens
        // between the two calls.
        c previousNotifier = c.a(viewChangedNotifier);
        c.a((org.a.b.c.b) this);
        adapter = HistoryAdapter_.getInstance(getContext());
        c.a(previousNotifier);
    }

    @Override
    public void a(org.a.b.c.a hasViews) {
        locateView = (TextView) hasViews.findViewById(R.id.gps_locate_tv);
        historyList = (InsideScrollingListView) hasViews.findViewById(R.id.insideScrollingListView);
    }

}
