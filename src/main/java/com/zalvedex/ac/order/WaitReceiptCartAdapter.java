/*
 * Binds the carts of one wait-receipt order to item_order_wait rows showing image, name,
 * attribute, formatted price and quantity, plus a confirm-receipt button. The button's text and
 * enabled state follow the cart's delivery_notice_id and is_arrival. A click runs
 * ConfirmReceiptRunnable, which updates those fields on success. OrderListAdapter creates one of
 * these adapters for each order row it binds.
 */
package com.zalvedex.ac.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvedex.activity.R;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.vo.Cart;

import java.util.ArrayList;

final class WaitReceiptCartAdapter extends BaseAdapter {
    final WaitReceiptActivity activity;
    private ArrayList<Cart> carts;
    LayoutInflater inflater;

    public WaitReceiptCartAdapter(WaitReceiptActivity activity, final ArrayList carts) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.carts = carts;
    }

    @Override
    public final int getCount() {
        return this.carts.size();
    }

    @Override
    public final Object getItem(final int position) {
        // Returns the position, not the Cart.
        return position;
    }

    @Override
    public final long getItemId(final int id) {
        return id;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        final Cart cart = this.carts.get(position);
        View v = convertView;
        WaitReceiptItemHolder holder = null;
        if (convertView == null) {
            v = this.inflater.inflate(R.layout.item_order_wait, null);
            holder = new WaitReceiptItemHolder(this, (byte) 0);
            holder.image = (ImageView) v.findViewById(R.id.iv_image);
            holder.name = (TextView) v.findViewById(R.id.tv_name);
            holder.attr = (TextView) v.findViewById(R.id.tv_attr);
            holder.price = (TextView) v.findViewById(R.id.tv_price);
            holder.count = (TextView) v.findViewById(R.id.tv_count);
            holder.confirmButton = (Button) v.findViewById(R.id.bt_confirm);
            // The row layout, shared with the order detail, starts it hidden.
            holder.confirmButton.setVisibility(View.VISIBLE);
            v.setTag(holder);
        } else {
            holder = (WaitReceiptItemHolder) v.getTag();
        }

        ImageLoader.displayImage(cart.getImage(), holder.image);
        holder.name.setText(cart.getName());
        holder.attr.setText(cart.getAttr_id());
        holder.price.setText(cart.getPrice_format());
        holder.count.setText(String.valueOf(cart.getNum()));
        // The listener is set even when the button ends up disabled below; a disabled button
        // delivers no clicks.
        holder.confirmButton.setOnClickListener(new ConfirmReceiptClickListener(this, cart));

        // Not yet shipped, waiting for confirmation, or already received
        if (cart.getDelivery_notice_id() == 0) {
            // Each branch sets both the enabled state and the text, because a recycled row keeps
            // whatever state the previous cart left.
            holder.confirmButton.setEnabled(false);
            holder.confirmButton.setText(activity.getResources().getString(R.string.order_distribution));
        } else if (cart.getIs_arrival() == 0) {
            holder.confirmButton.setEnabled(true);
            holder.confirmButton.setText(activity.getResources().getString(R.string.order_confirm_receipt));
        } else {
            holder.confirmButton.setEnabled(false);
            holder.confirmButton.setText(activity.getResources().getString(R.string.order_already_receipt));
        }
        return v;
    }
}
