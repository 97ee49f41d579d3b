package com.zalvedex.model.common.pick;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvedex.ac.R;

/**
 * Inflates the row layout itself and fills the injected view fields.
 */
public final class PicFromAlbumItemView_ extends PicFromAlbumItemView implements org.a.b.c.a, org.a.b.c.b {

    private boolean inflated = false;
    private final org.a.b.c.c notifier = new org.a.b.c.c();

    public PicFromAlbumItemView_(Context context) {
        super(context);
        initialize();
    }

    public static PicFromAlbumItemView build(Context context) {
        PicFromAlbumItemView_ picFromAlbumItemView = new PicFromAlbumItemView_(context);
        // A view made in code is never inflated from XML, so onFinishInflate has to be called here
        // to load the layout.
        picFromAlbumItemView.onFinishInflate();
        return picFromAlbumItemView;
    }

    @Override
    public void onFinishInflate() {
        // The guard makes inflation and view binding happen once, even if the framework calls this
        // again after build.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.pickfromalbum_item_layout, this);
            notifier.a((org.a.b.c.a) this);
        }
        super.onFinishInflate();
    }

    private void initialize() {
        org.a.b.c.c c = org.a.b.c.c.a(notifier);
        org.a.b.c.c.a((org.a.b.c.b) this);
        org.a.b.c.c.a(c);
    }

    @Override
    public void a(org.a.b.c.a finder) {
        // Both ids must exist in pickfromalbum_item_layout. Otherwise the field stays null and
        // bind() fails.
        nameText = ((TextView) finder.findViewById(R.id.picfromalbum_name_tv));
        thumbnail = ((ImageView) finder.findViewById(R.id.picfromalbum_iv));
    }
}
