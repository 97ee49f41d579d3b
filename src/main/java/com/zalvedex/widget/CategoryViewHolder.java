/*
 * Holds the name and icon views of one CategoryAdapter row in its tag; the byte constructor only
 * delegates.
 */
package com.zalvedex.widget;

import android.widget.ImageView;
import android.widget.TextView;

final class CategoryViewHolder
{

    private CategoryViewHolder(CategoryAdapter categoryadapter)
    {
        adapter = categoryadapter;
    }

    CategoryViewHolder(CategoryAdapter categoryadapter, byte byte0)
    {
        this(categoryadapter);
    }

    final CategoryAdapter adapter;
    ImageView iconView;
    TextView nameView;
}
