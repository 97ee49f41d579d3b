package com.zalvedex.model.city;

import android.content.Context;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.a.b.c.c;

/**
 * Inflates item_city into itself and binds indexText and nameText.
 */
public final class CommunityItemView_ extends CommunityItemView implements org.a.b.c.a, org.a.b.c.b {

    private boolean inflated = false;
    private final c viewChangedNotifier = new c();

    public CommunityItemView_(Context context) {
        super(context);
        initialize();
    }

    public static CommunityItemView create(Context context) {
        CommunityItemView_ instance = new CommunityItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating twice, since create() calls this itself and the framework may
        // call it again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_city, this);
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
        indexText = (TextView) hasViews.findViewById(R.id.index_char);
        nameText = (TextView) hasViews.findViewById(R.id.name);
    }

}
