package com.zalvedex.model.city;

import android.content.Context;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.a.b.c.c;

/**
 * Inflates city_history_item into itself and binds the single locateText field.
 */
public final class HistoryItemView_ extends HistoryItemView implements org.a.b.c.a, org.a.b.c.b {

    private boolean inflated = false;
    private final c viewChangedNotifier = new c();

    public HistoryItemView_(Context context) {
        super(context);
        initialize();
    }

    public static HistoryItemView create(Context context) {
        HistoryItemView_ instance = new HistoryItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating twice, since create() calls this itself and the framework may
        // call it again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.city_history_item, this);
            viewChangedNotifier.a((org.a.b.c.a) this);
        }
        super.onFinishInflate();
    }

    private void initialize() {
        // The returned value is handed back to c.a before the method ends, with nothing fetched in
        // between.
        c previousNotifier = c.a(viewChangedNotifier);
        c.a((org.a.b.c.b) this);
        c.a(previousNotifier);
    }

    @Override
    public void a(org.a.b.c.a hasViews) {
        locateText = (TextView) hasViews.findViewById(R.id.history_locate_tv);
    }

}
