/*
 * Shows the cart rows stored locally through CartDao and lets the user tick rows, delete them, or
 * send them to CartConfirmActivity. The adapter and the submit path share the set of ticked cart
 * ids. Submitting from the bottom button needs Constant.user to be set. Without it, LoginActivity
 * is started for a result, and an accepted result continues the same submit. The total price is
 * computed once, when the activity is created.
 */
package com.zalvedex.ac.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvedex.ac.BaseActivity;
import com.zalvedex.ac.R;
import com.zalvedex.ac.user.LoginActivity;
import com.zalvedex.mtools.dao.CartDao;
import com.zalvedex.model.order.originorder.CartConfirmActivity;
import com.zalvedex.utils.Constant;
import com.zalvedex.utils.LoadingImage;
import com.zalvedex.vo.Cart;

import java.util.ArrayList;
import java.util.HashSet;

@SuppressLint("UseSparseArrays")
public class CartActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Identifies the login screen's answer when it comes back in onActivityResult.
     */
    private static final int REQUEST_CODE = 0x1001;

    /**
     * Static handle to the live screen. It is set in onCreate and cleared in onDestroy only while
     * it still points at this instance, so an older instance being torn down cannot clear a newer
     * one.
     */
    public static CartActivity instance = null;

    private Button bt_left;
    private TextView tv_title;

    private ListView lv_cart;
    private CartAdapter cartAdapter;
    private TextView tv_amount;
    private Button bt_submit;

    /**
     * Rows loaded from CartDao. The adapter reads them by position, and the per-row delete removes
     * from this same list.
     */
    private ArrayList<Cart> carts;

    private CartDao cartDao;

    /**
     * Holds the Cart.getId values of the ticked rows. Recycled row views read their checkbox state
     * from here, so a tick is not lost when the view is reused.
     */
    private HashSet<Integer> set = new HashSet<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        instance = this;
        bt_left = (Button) findViewById(R.id.bt_left);
        tv_title = (TextView) findViewById(R.id.tv_title);

        lv_cart = (ListView) findViewById(R.id.lv_cart);
        tv_amount = (TextView) findViewById(R.id.tv_amount);
        bt_submit = (Button) findViewById(R.id.bt_submit);

        bt_left.setOnClickListener(this);
        bt_submit.setOnClickListener(this);

        bt_left.setText(getResources().getString(R.string.title_back));
        tv_title.setText(getResources().getString(R.string.order_confirm_order));

        cartDao = new CartDao(getApplicationContext());
        carts = cartDao.listCarts();

        cartAdapter = new CartAdapter();
        lv_cart.setAdapter(cartAdapter);

        // Sums num times price over all rows. For example, 2 × 3.5 plus 1 × 10 gives 17.0. It runs
        // only here, so later deletes and ticks leave the shown amount unchanged.
        float amount = 0;
        for (Cart cart : carts) {
            float temp = cart.getNum() * cart.getPrice();
            amount = amount + temp;
        }
        tv_amount.setText(String.valueOf(amount));

    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit:
                // With no user, login is opened for a result, and the submit happens in
                // onActivityResult instead.
                if (Constant.user == null) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, REQUEST_CODE);

                } else {
                    submit();
                }
                break;
            case R.id.bt_left:
                this.finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE:
                switch (resultCode) {
                    // Only result code 8194 continues to submit. Any other result code leaves the
                    // cart unsubmitted.
                    case 8194:
                        // 登陆成功
                        submit();
                        break;
                }
                break;
        }
    }

    /**
     * Collects the ticked rows in list order. Nothing happens when no row is ticked, or when no
     * remaining row matches a ticked id.
     */
    private void submit() {
        if (set.size() > 0) {
            ArrayList<Cart> temp = new ArrayList<Cart>();
            for (Cart cart : carts) {
                if (set.contains(cart.getId())) {
                    temp.add(cart);
                }
            }
            if (temp.size() > 0) {
                submit(temp);
            }
        }
    }

    /**
     * 递交订单
     */
    private void submit(ArrayList<Cart> carts) {
        // Only the distinct goods ids are passed, as a HashSet under "sets", together with mode
        // "1". Two cart rows for the same goods collapse to one id.
        Intent it = new Intent(this, CartConfirmActivity.class);
        HashSet<Integer> goodsIds = new HashSet<Integer>();
        for (Cart cart : carts)
            goodsIds.add(cart.getGoods_id());
        it.putExtra("sets", goodsIds);
        it.putExtra("mode", "1");
        startActivity(it);
    }

    private class CartAdapter extends BaseAdapter {

        LayoutInflater inflater = LayoutInflater.from(CartActivity.this);

        @Override
        public int getCount() {
            return carts.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the Cart, and getItemId does the same.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Cart cart = carts.get(position);
            ViewHolder holder;
            // Views are inflated only when no recycled view is given. The looked-up children are
            // cached in the tag so later binds skip findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_cart, null);
                holder = new ViewHolder();
                holder.cb_isSelected = (CheckBox) convertView.findViewById(R.id.cb_isSelected);
                holder.tv_shop = (TextView) convertView.findViewById(R.id.tv_shop);
                holder.bt_delete = (Button) convertView.findViewById(R.id.bt_delete);
                holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tv_attr = (TextView) convertView.findViewById(R.id.tv_attr);
                holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
                holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
                holder.bt_submit = (Button) convertView.findViewById(R.id.bt_submit);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            holder.tv_shop.setText(cart.getStore_name());
            holder.iv_image.setTag(cart.getImage());
            new LoadingImage().execute(holder.iv_image);
            holder.tv_name.setText(cart.getName());
            holder.tv_attr.setText(cart.getAttr_id());
            holder.tv_price.setText(String.valueOf(cart.getPrice()));
            holder.tv_count.setText(String.valueOf(cart.getNum()));

            // The checked state must be set on every bind, because a recycled view keeps whatever
            // state its previous row had.
            if (set.contains(cart.getId())) {
                holder.cb_isSelected.setChecked(true);
            } else {
                holder.cb_isSelected.setChecked(false);
            }
            // The listener is replaced on every bind, so it always toggles the id of the row
            // currently shown in this view.
            holder.cb_isSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (set.contains(cart.getId())) {
                        set.remove(cart.getId());
                    } else {
                        set.add(cart.getId());
                    }

                }
            });


            holder.bt_delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Removes the row from storage, from the list and from the selection, then
                    // rebinds all rows. Rebinding gives later rows their new positions, since
                    // position was captured when the row was bound.
                    cartDao.deleteCartItemById(cart.getId());
                    carts.remove(position);
                    set.remove(cart.getId());
                    CartAdapter.this.notifyDataSetChanged();
                }
            });


            // Sends just this row to the confirm screen, whatever rows are ticked.
            holder.bt_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<Cart> carts = new ArrayList<Cart>();
                    carts.add(cart);
                    submit(carts);
                }
            });


            return convertView;
        }


        private class ViewHolder {
            CheckBox cb_isSelected;
            TextView tv_shop;
            Button bt_delete;
            ImageView iv_image;
            TextView tv_name;
            TextView tv_attr;
            TextView tv_price;
            TextView tv_count;
            Button bt_submit;
        }
    }
}
