/*
 * Shows the confirmation screen's carts as item_cart_confirm rows with product image, name, price,
 * attribute and store, reading activity.carts on every call. Each row gets three listeners: one
 * calls the seller, one opens the goods detail and one opens the store page. The product image
 * loads through a LoadingImage task, while the store icon goes through ImageLoader.
 */
package com.zalvedex.ac.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.activity.R;
import com.zalvedex.utils.LoadingImage;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.vo.Cart;

final class ConfirmGoodsAdapter extends BaseAdapter {
    final CartConfirmActivity activity;
    LayoutInflater inflater;

    private ConfirmGoodsAdapter(final CartConfirmActivity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * The byte argument is ignored; callers use this package constructor, which forwards to the
     * private one.
     */
    ConfirmGoodsAdapter(final CartConfirmActivity activity, final byte marker) {
        this(activity);
    }

    @Override
    public final int getCount() {
        // Reads activity.carts directly, so the count follows that list, and the list must be
        // non-null.
        return activity.carts.size();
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
        final Cart cart = this.activity.carts.get(position);

        View v = convertView;
        ConfirmGoodsHolder holder = null;
        if (convertView == null) {
            v = this.inflater.inflate(R.layout.item_cart_confirm, null);
            holder = new ConfirmGoodsHolder(this, (byte) 0);
            holder.image = (ImageView) v.findViewById(R.id.iv_good);
            holder.name = (TextView) v.findViewById(R.id.tv_name);
            holder.price = (TextView) v.findViewById(R.id.tv_price);
            holder.attr = (TextView) v.findViewById(R.id.tv_attr);
            holder.shopIcon = (ImageView) v.findViewById(R.id.iv_shop);
            holder.shopName = (TextView) v.findViewById(R.id.tv_shop);
            holder.people = (TextView) v.findViewById(R.id.tv_people);
            holder.callButton = (Button) v.findViewById(R.id.bt_call);
            holder.goodsLayout = (LinearLayout) v.findViewById(R.id.ll_goods);
            holder.shopLayout = (LinearLayout) v.findViewById(R.id.ll_shop);
            v.setTag(holder);
        } else {
            holder = (ConfirmGoodsHolder) v.getTag();
        }

        // The load task reads the image URL from the view's tag
        holder.image.setTag(cart.getImage());
        // A new task starts on every bind, including when a recycled row is bound again.
        new LoadingImage().execute(new ImageView[]{holder.image});
        holder.name.setText(cart.getName());
        holder.price.setText(String.valueOf(cart.getPrice()));
        holder.attr.setText(cart.getAttr_id());
        holder.shopName.setText(cart.getStore_name());
        ImageLoader.displayImage(cart.getStore_icon(), holder.shopIcon);

        // The listeners are replaced on each bind so they hold this position's cart rather than
        // the one the recycled view showed before.
        holder.callButton.setOnClickListener(new CallSellerClickListener(this, cart));
        holder.goodsLayout.setOnClickListener(new GoodsDetailClickListener(this, cart));
        holder.shopLayout.setOnClickListener(new ShopClickListener(this, cart));
        return v;
    }
}
