/*
 * Shows the activity's shops list as rows of shop names. Each call reads that list directly from
 * the activity, so its current contents are what get displayed. Rows are inflated from the city
 * item layout once and then recycled through a ShopNameViewHolder kept in each row's tag.
 */
package com.zalvedex.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvedex.vo.Shop;

final class ShopNameAdapter extends BaseAdapter {
    final ShopNameActivity activity;
    LayoutInflater inflater;

    ShopNameAdapter(final ShopNameActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getCount() {
        // The count comes straight from activity.shops, which must be non-null whenever the list
        // asks.
        return activity.shops.size();
    }

    @Override
    public final Object getItem(final int position) {
        // Returns the position in place of the shop; the click listener indexes activity.shops
        // itself.
        return position;
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        ShopNameViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_city, null);
            holder = new ShopNameViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (ShopNameViewHolder) convertView.getTag();
        }
        // The shop is read after the recycling check, so a reused row is simply given the new
        // name.
        Shop shop = activity.shops.get(position);
        holder.nameView.setText(shop.getName());
        return convertView;
    }
}
