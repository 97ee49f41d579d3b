package com.zalvedex.widget;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one row's name and icon views so recycled rows skip findViewById.
 */
final class AreaViewHolder
{

    private AreaViewHolder(AreaAdapter areaadapter)
    {
        adapter = areaadapter;
    }

    AreaViewHolder(AreaAdapter areaadapter, byte byte0)
    {
        this(areaadapter);
    }

    final AreaAdapter adapter;
    ImageView iconView;
    TextView nameView;
}
