/*
 * ListView adapter for CategoryPopupAlt's lists. It renders each Category as a recycled row with
 * its name and with an icon that shows only when the category has a child list. getView reuses
 * rows through the AltCategoryViewHolder stored in each row's tag, and it keeps the list passed in
 * by reference.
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

final class AltCategoryAdapter extends BaseAdapter
{

    public AltCategoryAdapter(CategoryPopupAlt categorypopupalt, Context context, List list)
    {
        popup = categorypopupalt;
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
        // Returns the boxed position, not the Category; AltFirstLevelClickListener and
        // AltSecondLevelClickListener look categories up in the popup's own lists instead.
        return Integer.valueOf(i);
    }

    public final long getItemId(int i)
    {
        return (long)i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        Category category = (Category)items.get(i);
        AltCategoryViewHolder altcategoryviewholder;
        View row;
        // A new row is inflated and tagged only when no recycled view is given; the else branch
        // relies on every row having been tagged here.
        if (view == null)
        {
            row = inflater.inflate(R.layout.item_home_category, null);
            altcategoryviewholder = new AltCategoryViewHolder(this, (byte)0);
            altcategoryviewholder.nameView = (TextView)row.findViewById(R.id.name);
            altcategoryviewholder.iconView = (ImageView)row.findViewById(R.id.iv_image);
            row.setTag(altcategoryviewholder);
        } else
        {
            altcategoryviewholder = (AltCategoryViewHolder)view.getTag();
            row = view;
        }
        ArrayList arraylist = category.getChild();
        altcategoryviewholder.nameView.setText(category.getName());
        // Only a null child list hides the icon; an empty but non-null list still shows it.
        if (arraylist != null)
            altcategoryviewholder.iconView.setVisibility(View.VISIBLE);
        else
            altcategoryviewholder.iconView.setVisibility(View.GONE);
        return row;
    }

    LayoutInflater inflater;
    List items;
    final CategoryPopupAlt popup;
}
