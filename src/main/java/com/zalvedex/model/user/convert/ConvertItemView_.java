/*
 * Subclass of ConvertItemView that inflates item_convert into itself and binds the annotated view
 * fields. Its constructor registers it as a listener on its own notifier. build then calls
 * onFinishInflate, which inflates the layout once and notifies the listener. onViewChanged then
 * looks up the four views by id.
 */
package com.zalvedex.model.user.convert;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConvertItemView_ extends ConvertItemView implements OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so the layout is inflated and the fields are bound only
     * once even if the method runs again.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    public ConvertItemView_(Context context) {
        super(context);
        setUp();
    }

    public static ConvertItemView build(Context context) {
        ConvertItemView_ instance = new ConvertItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.item_convert, this);
            helper.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
        }
        super.onFinishInflate();
    }

    private void setUp() {
        // The static notifier is swapped to helper just long enough to register this view, then
        // restored, so the registration lands only on this instance's helper.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public void onViewChanged(HasViews o) {
        snView=(TextView)o.findViewById(R.id.tv_sn);
        nameView=(TextView)o.findViewById(R.id.tv_name);
        statusView=(TextView)o.findViewById(R.id.tv_status);
        imageView=(ImageView)o.findViewById(R.id.iv_image);
    }
}
