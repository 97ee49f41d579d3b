/*
 * Binds the activity's orders into item_consumer_order rows, reusing inflated rows through a
 * ConsumerOrderViewHolder kept in each row's tag. The list is read straight from the activity on
 * every call, so its size must not change without a notify or a new adapter. ConsumerOrderHandler
 * builds a fresh adapter each time a load finishes.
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
import com.zalvedex.vo.ConsumerOrder;

import java.text.SimpleDateFormat;
import java.util.Date;

final class ConsumerOrderAdapter extends BaseAdapter {

    ConsumerOrderAdapter(ConsumerOrderActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    final ConsumerOrderActivity activity;
    LayoutInflater inflater;

    @Override
    public int getCount() {
        return activity.orders.size();
    }

    /**
     * Returns the position itself, not the order; callers that need the order read activity.orders
     * directly.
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
        ConsumerOrderViewHolder holder;

        ConsumerOrder order = activity.orders.get(position);

        // Views are looked up only for a freshly inflated row; a recycled row reuses the holder
        // stored in its tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_consumer_order, null);
            holder = new ConsumerOrderViewHolder(this);
            holder.icon = (ImageView) view.findViewById(R.id.iv_image);
            holder.name = (TextView) view.findViewById(R.id.tv_name);
            holder.price = (TextView) view.findViewById(R.id.tv_price);
            holder.time = (TextView) view.findViewById(R.id.tv_time);
            holder.status = (TextView) view.findViewById(R.id.tv_status);
            holder.address = (TextView) view.findViewById(R.id.tv_address);

            view.setTag(holder);
        } else {
            holder = (ConsumerOrderViewHolder) view.getTag();
        }

        // The icon's tag is reset to this order's image URL on every bind, so a recycled row
        // carries the current order's URL.
        holder.icon.setTag(order.getConsume_image());
        ImageLoader.displayImage(order.getConsume_image(), holder.icon);
        holder.name.setText(order.getLocation_name());
        holder.price.setText("￥ " + order.getTotal_price());
        // create_time is in whole seconds, so it is multiplied by 1000 for Date: 1500000000
        // becomes 1500000000000 ms.
        holder.time.setText((new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date(Long.valueOf(order.getCreate_time()) * 1000)));
        // Status 0 shows the unaudited label; every other value, including unknown ones, shows
        // audited.
        if (order.getStatus() == 0) {
            holder.status.setText(activity.getResources().getString(R.string.consumer_order_unaudited));
        } else {
            holder.status.setText(activity.getResources().getString(R.string.consumer_order_audited));
        }
        holder.address.setText(order.getLocation_address());


        return view;
    }
}
