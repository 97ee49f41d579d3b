/*
 * Caches the name and icon views of one AltCategoryAdapter row, so recycled rows skip
 * findViewById. The byte constructor ignores its argument and delegates.
 */
package com.zalvedex.widget;

import android.widget.ImageView;
import android.widget.TextView;

final class AltCategoryViewHolder
{

    private AltCategoryViewHolder(AltCategoryAdapter altcategoryadapter)
    {
        adapter = altcategoryadapter;
    }

    AltCategoryViewHolder(AltCategoryAdapter altcategoryadapter, byte byte0)
    {
        this(altcategoryadapter);
    }

    final AltCategoryAdapter adapter;
    ImageView iconView;
    TextView nameView;
}
