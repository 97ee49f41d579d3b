/*
 * ListView adapter for AreaSelectPopup's first list. It renders each HuihengduoArea as a recycled
 * row with its name, and with an icon that shows only when the area has a community list. Rows
 * reuse the category row layout, and each row keeps its AreaViewHolder in its tag.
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
import com.zalvedex.vo.HuihengduoArea;
import com.zalvedex.vo.HuihengduoComunity;

import java.util.ArrayList;
import java.util.List;

final class AreaAdapter extends BaseAdapter
{

    public AreaAdapter(AreaSelectPopup areaselectpopup, Context context, List list)
    {
        popup = areaselectpopup;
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
        // Returns the boxed position, not the area; AreaItemClickListener reads popup.areas by
        // position instead.
        return Integer.valueOf(i);
    }

    public final long getItemId(int i)
    {
        return (long)i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        HuihengduoArea huihengduoarea = (HuihengduoArea)items.get(i);
        AreaViewHolder areaviewholder;
        View row;
        if (view == null)
        {
            row = inflater.inflate(R.layout.item_home_category, null);
            areaviewholder = new AreaViewHolder(this, (byte)0);
            areaviewholder.nameView = (TextView)row.findViewById(R.id.name);
            areaviewholder.iconView = (ImageView)row.findViewById(R.id.iv_image);
            row.setTag(areaviewholder);
        } else
        {
            areaviewholder = (AreaViewHolder)view.getTag();
            row = view;
        }
        List<HuihengduoComunity> list = huihengduoarea.getChild();
        areaviewholder.nameView.setText(huihengduoarea.getName());
        // Only null hides the icon; an area with an empty community list still shows it.
        if (list != null)
            areaviewholder.iconView.setVisibility(View.VISIBLE);
        else
            areaviewholder.iconView.setVisibility(View.GONE);
        return row;
    }

    LayoutInflater inflater;
    List items;
    final AreaSelectPopup popup;
}
