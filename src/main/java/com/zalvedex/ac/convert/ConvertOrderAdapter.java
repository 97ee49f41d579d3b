/*
 * Binds ConvertActivity's orders into item_convert rows, showing each order's sn and its first
 * goods item. Rows are recycled through a ConvertOrderViewHolder stored in the view tag.
 * ConvertHandler creates this adapter on the first accepted page and calls notifyDataSetChanged as
 * later pages are appended to the same list.
 */
package com.zalvedex.ac.convert;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvedex.activity.R;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.vo.Order;
import com.zalvedex.vo.OrderGoodsConvertItem;

import java.util.ArrayList;

final class ConvertOrderAdapter extends BaseAdapter {

    ConvertOrderAdapter(ConvertActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    final ConvertActivity activity;
    LayoutInflater inflater;

    @Override
    public int getCount() {
        return activity.orders.size();
    }

    /**
     * Returns the position, not the order; OrderItemClickListener reads activity.orders itself.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ConvertOrderViewHolder holder;

        Order order = activity.orders.get(position);
        ArrayList<OrderGoodsConvertItem> goodsConvertItems = order.getOrderGoodsConvertItems();

        // Views are looked up only when a row is inflated; recycled rows reuse the holder from the
        // tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_convert, null);
            holder = new ConvertOrderViewHolder(this);
            holder.icon = (ImageView) view.findViewById(R.id.iv_image);
            holder.name = (TextView) view.findViewById(R.id.tv_name);
            holder.sn = (TextView) view.findViewById(R.id.tv_sn);
            holder.status = (TextView) view.findViewById(R.id.tv_status);

            view.setTag(holder);
        } else {
            holder = (ConvertOrderViewHolder) view.getTag();
        }

        // The sn follows a label and a line break, so it wraps onto its own line.
        holder.sn.setText("订单编号：\n" + order.getSn());

        // Only the first goods item is shown; when the order has none, the icon and name are
        // cleared.
        if (goodsConvertItems != null && goodsConvertItems.size() > 0) {
            OrderGoodsConvertItem item = goodsConvertItems.get(0);
            ImageLoader.displayImage(item.getImage(), holder.icon);
            holder.name.setText(item.getName());
        } else {
            ImageLoader.displayImage(null, holder.icon);
            holder.name.setText("");
        }

        return view;
    }
}
