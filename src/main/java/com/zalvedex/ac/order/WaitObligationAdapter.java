/*
 * Shows the owning activity's orders list. Each row shows the order number, item count, amount,
 * and the image and name of the first cart line. Rows are recycled through an OrderViewHolder
 * stored as the view's tag.
 */
package com.zalvedex.ac.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvedex.activity.R;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.vo.Cart;
import com.zalvedex.vo.Order;

import java.util.ArrayList;

final class WaitObligationAdapter extends BaseAdapter {
    final WaitObligationActivity activity;
    LayoutInflater inflater;

    WaitObligationAdapter(WaitObligationActivity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getCount() {
        // The activity's orders list must already exist when this adapter is attached, because its
        // size is read directly.
        return this.activity.orders.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself rather than the Order. Callers that need the order must
        // index activity.orders.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        Order order = this.activity.orders.get(position);
        ArrayList<Cart> carts = order.getCarts();
        OrderViewHolder holder;
        // A new row is inflated only when there is no recycled view. Otherwise the holder saved in
        // the tag is reused with that view.
        if (convertView == null) {
            itemView = this.inflater.inflate(R.layout.item_order_wait_obligation, null);
            holder = new OrderViewHolder(this);
            holder.productImage = ((ImageView) itemView.findViewById(R.id.iv_image));
            holder.nameView = ((TextView) itemView.findViewById(R.id.tv_name));
            holder.orderSnView = ((TextView) itemView.findViewById(R.id.tv_sn));
            holder.priceView = ((TextView) itemView.findViewById(R.id.tv_price));
            holder.numView = ((TextView) itemView.findViewById(R.id.tv_num));
            itemView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
            itemView = convertView;
        }
        holder.orderSnView.setText("订单编号：" + order.getSn());
        holder.numView.setText("共" + order.getNum() + "件商品");
        holder.priceView.setText(order.getMoney_format());
        // Only the first cart of an order supplies the image and name. For an order with no carts,
        // these two views are not touched.
        if ((carts != null) && (carts.size() > 0)) {
            Cart cart = carts.get(0);
            ImageLoader.displayImage(cart.getImage(), holder.productImage);
            holder.nameView.setText(cart.getName());
        }
        return itemView;
    }
}
