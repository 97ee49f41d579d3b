/*
 * Binds a list of merchants to rows inflated from a goods item layout, reusing recycled rows
 * through a holder kept in each row's tag. Each row shows the merchant's icon through ImageLoader,
 * its name, current price, max_bought count, and a struck-through original price, and it repeats
 * the name in the last text view. The adapter keeps the same list object that NoticeHandler
 * appends to, so notifyDataSetChanged after an append is enough to show the new rows.
 */
package com.zalvedex.activity;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvedex.utils.ImageLoader;
import com.zalvedex.vo.Merchant;

import java.util.ArrayList;

final class NoticeAdapter extends BaseAdapter {
    final NoticeActivity activity;
    LayoutInflater inflater;
    ArrayList<Merchant> merchants;

    public NoticeAdapter(final NoticeActivity activity, final ArrayList merchants) {
        this.merchants = new ArrayList<Merchant>();
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        // The adapter keeps a reference to the caller's list rather than copying it, so later
        // changes to that list show up through getCount and getView.
        this.merchants = merchants;
    }

    @Override
    public final int getCount() {
        return merchants.size();
    }

    @Override
    public final Object getItem(final int position) {
        // Returns the position, not the merchant; code that needs the merchant must index the list
        // itself.
        return position;
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        ItemViewHolder holder;
        // The merchant is read before the recycling check, so position must be within the list for
        // both new and reused rows.
        Merchant merchant = merchants.get(position);
        // Views are looked up only when a row is first inflated. A recycled row gets its holder
        // back from the tag, so every row built here must receive a tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shop_home_goods, null);
            holder = new ItemViewHolder(this);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_price);
            holder.stateView = (TextView) convertView.findViewById(R.id.tv_volume);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_address);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_orgin_price);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        ImageLoader.displayImage(merchant.getIcon(), holder.imageView);
        holder.subtitleView.setText(merchant.getName());
        holder.countView.setText("￥  " + merchant.getCurrent_price());
        holder.stateView.setText("库存：" + merchant.getMax_bought());
        holder.nameView.setText("价格：" + merchant.getOrigin_price());
        // The strike-through flag is ORed into the existing paint flags. Setting it again on every
        // bind, including recycled rows, keeps the original price crossed out.
        holder.nameView.getPaint().setFlags(
                holder.nameView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.dateView.setText(merchant.getName());
        return convertView;
    }
}
