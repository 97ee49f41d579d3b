/*
 * Binds each cart entry to an item_cart row showing store, image, name, attribute, price, quantity
 * and line total, and sets three listeners on each row for selection, deletion and single-item
 * checkout. The carts list is shared by reference with the caller, and CartDeleteListener removes
 * entries from it directly. Each bind reads the row's checkbox state from cartView.selectedIds,
 * and CartCheckListener edits that set.
 */
package com.zalvedex.ac.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvedex.activity.R;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.vo.Cart;

import java.util.ArrayList;

/**
 * Lists cart entries. Selection lives in the cart view's selectedIds rather than in the rows, so it
 * survives view recycling.
 */
final class CartAdapter extends BaseAdapter {
    final CartView cartView;
    /**
     * This is the list object the constructor received, so removals made through it also change
     * the caller's list.
     */
    ArrayList<Cart> carts;
    LayoutInflater inflater;

    /**
     * cartView.context must already be set, because the inflater is taken from it here.
     */
    public CartAdapter(final CartView cartView, final ArrayList carts) {
        this.cartView = cartView;
        this.inflater = LayoutInflater.from(cartView.context);
        this.carts = carts;
    }

    @Override
    public final int getCount() {
        return this.carts.size();
    }

    @Override
    public final Object getItem(final int position) {
        // Returns the position boxed as an Integer, not the Cart, so callers that need the entry
        // must index carts themselves.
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
        CartItemHolder holder = null;
        if (convertView == null) {
            v = this.inflater.inflate(R.layout.item_cart, null);
            holder = new CartItemHolder(this, (byte) 0);
            holder.checkBox = (CheckBox) v.findViewById(R.id.cb_isSelected);
            holder.shop = (TextView) v.findViewById(R.id.tv_shop);
            holder.deleteButton = (Button) v.findViewById(R.id.bt_delete);
            holder.image = (ImageView) v.findViewById(R.id.iv_image);
            holder.name = (TextView) v.findViewById(R.id.tv_name);
            holder.attr = (TextView) v.findViewById(R.id.tv_attr);
            holder.price = (TextView) v.findViewById(R.id.tv_price);
            holder.count = (TextView) v.findViewById(R.id.tv_count);
            holder.submitButton = (Button) v.findViewById(R.id.bt_submit);
            holder.subAmount = (TextView) v.findViewById(R.id.tv_sub_amount);
            v.setTag(holder);
        } else {
            holder = (CartItemHolder) v.getTag();
        }

        holder.shop.setText(cart.getStore_name());
        ImageLoader.displayImage(cart.getImage(), holder.image);
        holder.name.setText(cart.getName());
        holder.attr.setText(cart.getAttr_id());
        holder.price.setText(String.valueOf(cart.getPrice()));
        holder.count.setText(String.valueOf(cart.getNum()));
        // The line total is price times quantity; for example, price 20 and quantity 3 show 60.
        holder.subAmount.setText(String.valueOf(cart.getPrice() * cart.getNum()));

        // The checked state is set on every bind because a recycled view keeps the previous row's
        // check mark.
        if (this.cartView.selectedIds.contains(cart.getId())) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // Each bind creates new listeners that capture this row's cart and position; reusing the
        // old ones would act on the entry the recycled view showed before.
        holder.checkBox.setOnClickListener(new CartCheckListener(this, cart));
        holder.deleteButton.setOnClickListener(new CartDeleteListener(this, cart, position));
        holder.submitButton.setOnClickListener(new CartSubmitListener(this, cart));
        return v;
    }
}
