/*
 * Adapter for both lists of CategoryPopup. Each Category becomes a recycled row, with its
 * CategoryViewHolder in the row tag, a possibly shortened name, and an icon shown only when its
 * child list is non-null. The first list is built from popup.firstLevel, and
 * FirstLevelClickListener builds the second from a category's children.
 */
package com.zalvedex.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvedex.activity.R;
import com.zalvedex.vo.Category;

import java.util.ArrayList;
import java.util.List;

final class CategoryAdapter extends BaseAdapter
{

    public CategoryAdapter(CategoryPopup categorypopup, Context context, List list)
    {
        popup = categorypopup;
        items = new ArrayList();
        inflater = LayoutInflater.from(context);
        items = list;
    }

    public final int getCount()
    {
        return items.size();
    }

    public final Object getItem(int i)
    {
        // Returns the position, not the Category; the click listeners index popup.firstLevel or
        // popup.secondLevel themselves.
        return Integer.valueOf(i);
    }

    public final long getItemId(int i)
    {
        return (long)i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        Category category = (Category)items.get(i);
        CategoryViewHolder categoryviewholder;
        View row;
        if (view == null)
        {
            row = inflater.inflate(R.layout.item_home_category, null);
            categoryviewholder = new CategoryViewHolder(this, (byte)0);
            categoryviewholder.nameView = (TextView)row.findViewById(R.id.name);
            categoryviewholder.iconView = (ImageView)row.findViewById(R.id.iv_image);
            row.setTag(categoryviewholder);
        } else
        {
            categoryviewholder = (CategoryViewHolder)view.getTag();
            row = view;
        }
        ArrayList arraylist = category.getChild();
        // The threshold and the cut differ: a name of 8 characters shows whole, while one of 9
        // shows only its first 5.
        String name;
        // Long names are shortened to their first five characters
        if (category.getName().length() > 8)
            name = category.getName().substring(0, 5);
        else
            name = category.getName();
        categoryviewholder.nameView.setText(name);
        // Only null hides the icon; an empty child list still shows it.
        if (arraylist != null)
            categoryviewholder.iconView.setVisibility(View.VISIBLE);
        else
            categoryviewholder.iconView.setVisibility(View.GONE);
        return row;
    }

    LayoutInflater inflater;
    List items;
    final CategoryPopup popup;
}
