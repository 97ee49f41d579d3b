/*
 * Holds the seven row views that GoodsAdapter looks up once per inflated row and keeps in the
 * row's tag for reuse.
 */
package com.zalvedex.home;

import android.widget.ImageView;
import android.widget.TextView;

final class GoodsViewHolder {
    final GoodsAdapter adapter;
    TextView title;
    ImageView image;
    TextView price;
    ImageView secondImage;
    TextView secondPrice;
    TextView time;
    TextView from;

    GoodsViewHolder(GoodsAdapter adapter) {
        this.adapter = adapter;
    }
}
