/*
 * Binds wait-receipt orders to item_order_wait_receipt rows showing creation time, item count and
 * total amount. Each row lists the order's carts in a nested list driven by its own
 * WaitReceiptCartAdapter. The orders list is kept by reference, so changes the caller makes show
 * up after the next notifyDataSetChanged.
 */
package com.zalvedex.ac.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvedex.activity.R;
import com.zalvedex.mtools.view.InsideScrollingListView;
import com.zalvedex.vo.Order;

import java.util.ArrayList;

final class OrderListAdapter extends BaseAdapter {
    final WaitReceiptActivity activity;
    LayoutInflater inflater;
    private ArrayList<Order> orders;

    public OrderListAdapter(final WaitReceiptActivity activity, final ArrayList orders) {
        this.orders = new ArrayList();
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        // The orders argument must be non-null, because getCount calls size on it.
        this.orders = orders;
    }

    @Override
    public final int getCount() {
        return orders.size();
    }

    @Override
    public final Object getItem(final int position) {
        // Returns the position, not the Order.
        return position;
    }

    @Override
    public final long getItemId(final int id) {
        return id;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        final Order order = orders.get(position);
        final ArrayList carts = order.getCarts();
        View v = convertView;
        OrderItemHolder holder = null;
        if (convertView == null) {
            v = inflater.inflate(R.layout.item_order_wait_receipt, null);
            holder = new OrderItemHolder(this, (byte) 0);
            holder.time = (TextView) v.findViewById(R.id.tv_time);
            holder.goodsList = (InsideScrollingListView) v.findViewById(R.id.lv_goods);
            holder.subCount = (TextView) v.findViewById(R.id.tv_sub_count);
            holder.subAmount = (TextView) v.findViewById(R.id.tv_sub_amount);
            v.setTag(holder);
        } else {
            holder = (OrderItemHolder) v.getTag();
        }
        holder.time.setText(order.getCreate_time_format());
        // The count label is built from order.getNum(), not from the size of the carts list.
        holder.subCount.setText("共" + order.getNum() + "件商品");
        holder.subAmount.setText(order.getTotal_money_format());
        // Only orders with at least one cart get a new goods adapter. Otherwise the nested list's
        // adapter is cleared.
        if (carts != null && carts.size() > 0) {
            // Creating a new nested adapter on each bind keeps a recycled row from showing the
            // goods of the order it held before; clearing the adapter does the same for orders
            // without carts.
            holder.goodsList.setAdapter(new WaitReceiptCartAdapter(activity, carts));
        } else {
            holder.goodsList.setAdapter(null);
        }
        return v;
    }
}
