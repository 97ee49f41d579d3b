/*
 * Adapter for AreaSelectPopup's second list. It shows each HuihengduoComunity's name in the
 * category row layout, with the icon hidden. Rows are recycled through the ViewHolder kept in each
 * row's tag. When the row being drawn is the saved community from the popup's savedParams, getView
 * also selects it in secondListView.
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
import com.zalvedex.vo.HuihengduoComunity;

import java.util.ArrayList;
import java.util.List;

final class CommunityAdapter extends BaseAdapter
{

    public CommunityAdapter(AreaSelectPopup areaselectpopup, Context context, List list)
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
        // Returns the position, not the community; CommunityItemClickListener reads
        // popup.communities by index.
        return Integer.valueOf(i);
    }

    public final long getItemId(int i)
    {
        return (long)i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        HuihengduoComunity huihengduocomunity = (HuihengduoComunity)items.get(i);
        ViewHolder viewholder;
        View row;
        if (view == null)
        {
            row = inflater.inflate(R.layout.item_home_category, null);
            viewholder = new ViewHolder(this, (byte)0);
            viewholder.textView = (TextView)row.findViewById(R.id.name);
            viewholder.imageView = (ImageView)row.findViewById(R.id.iv_image);
            row.setTag(viewholder);
        } else
        {
            row = view;
            viewholder = (ViewHolder)view.getTag();
        }
        // Scroll to the community stored with the saved location
        if (popup.savedParams.get("community_id") != null && Integer.valueOf(popup.savedParams.get("community_id")).intValue() == huihengduocomunity.getId())
            popup.secondListView.setSelection(i);
        // The saved-community check above runs only for rows being drawn, so a saved community is
        // selected only once its row is drawn. A non-numeric saved id throws NumberFormatException
        // there.
        viewholder.textView.setText(huihengduocomunity.getName());
        // Community rows never show the icon.
        viewholder.imageView.setVisibility(View.GONE);
        return row;
    }

    LayoutInflater inflater;
    List items;
    final AreaSelectPopup popup;
}
