/*
 * Builds the shopping-cart screen as an inflated layout that a host Activity embeds. It lists the
 * stored carts and their total, and it sends selected items on to order confirmation. loadCart
 * reads the carts from CartDao and marks every one as selected. Submitting first requires a
 * logged-in user. It then collects the selected carts and starts CartConfirmActivity with their
 * goods ids.
 */
package com.zalvedex.ac.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvedex.activity.R;
import com.zalvedex.ac.user.LoginActivity;
import com.zalvedex.mtools.dao.CartDao;
import com.zalvedex.model.order.originorder.CartConfirmActivity;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Cart;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class CartView implements View.OnClickListener {
    /**
     * Points at the most recently constructed CartView. The constructor overwrites it on each
     * construction.
     */
    public static CartView instance = null;
    public LinearLayout rootLayout;
    CartDao cartDao;
    /**
     * Holds cart ids, not goods ids, that are currently selected for submission. loadCart adds
     * every cart's id.
     */
    HashSet<Integer> selectedIds = new HashSet();
    Context context;
    private Button backButton;
    private ArrayList<Cart> carts;
    private CartAdapter cartAdapter;
    private ListView cartList;
    private TextView titleView, amountView;
    private Button submitButton;

    /**
     * The context must be an Activity, because later calls cast it to start activities for a
     * result.
     */
    public CartView(Context context) {
        this.context = context;
        this.rootLayout = ((LinearLayout) View.inflate(this.context, R.layout.activity_cart, null));
        instance = this;
        this.backButton = ((Button) this.rootLayout.findViewById(R.id.bt_left));
        this.titleView = ((TextView) this.rootLayout.findViewById(R.id.tv_title));
        this.cartList = ((ListView) this.rootLayout.findViewById(R.id.lv_cart));
        this.amountView = ((TextView) this.rootLayout.findViewById(R.id.tv_amount));
        this.submitButton = ((Button) this.rootLayout.findViewById(R.id.bt_submit));
        this.backButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        this.backButton.setText(this.context.getResources().getString(R.string.title_back));
        // The back button stays hidden until showBackButton sets it to View.VISIBLE.
        this.backButton.setVisibility(View.GONE);
        this.titleView.setText(this.context.getResources().getString(R.string.cart));
    }

    /**
     * Without a logged-in user, this opens LoginActivity instead and stops. Both launches use
     * request code 4099, so the host's onActivityResult receives either outcome.
     */
    final void startCartConfirm(ArrayList<Cart> arraycart) {
        if (UserSession.user == null) {
            Intent intent = new Intent(this.context, LoginActivity.class);
            ((Activity) this.context).startActivityForResult(intent, 4099);
            return;
        }
        Intent intent = new Intent(this.context, CartConfirmActivity.class);
        // Goods ids go into a set, so two carts for the same goods id collapse into a single
        // entry.
        HashSet<Integer> goodsIds = new HashSet<Integer>();
        for (Cart cart : arraycart)
            goodsIds.add(cart.getGoods_id());
        intent.putExtra("sets", goodsIds);
        intent.putExtra("mode", "1");
        ((Activity) this.context).startActivityForResult(intent, 4099);
    }

    /**
     * Carts are kept in list order, filtered by selectedIds. If none of the selected ids matches a
     * loaded cart, nothing is started and no toast is shown.
     */
    private void submitSelectedCarts() {
        if (this.selectedIds.size() > 0) {
            ArrayList<Cart> arrayList = new ArrayList();
            for (Cart cart : this.carts)
                if (this.selectedIds.contains(cart.getId()))
                    arrayList.add(cart);
            if (arrayList.size() > 0)
                startCartConfirm(arrayList);
            return;
        }
        Toast.makeText(this.context, "亲，请选择购物车要提交的商品！", Toast.LENGTH_SHORT).show();
    }

    public final void showBackButton() {
        this.backButton.setVisibility(View.VISIBLE);
    }

    /**
     * This must run before any submit, because it creates carts and fills selectedIds. Calling it
     * again adds ids to the existing set without clearing it.
     */
    public final void loadCart() {
        this.cartDao = new CartDao(this.context.getApplicationContext());
        this.carts = this.cartDao.listCarts();
        this.cartAdapter = new CartAdapter(this, this.carts);
        Iterator iterator = this.carts.iterator();
        while (iterator.hasNext()) {
            Cart cart = (Cart) iterator.next();
            this.selectedIds.add(Integer.valueOf(cart.getId()));
        }
        this.cartList.setAdapter(this.cartAdapter);
        // The total covers every loaded cart, whether or not it is selected, as the sum of
        // quantity times price.
        float totalAmount = 0.0F;
        for (Cart cart : this.carts)
            totalAmount += cart.getNum() * cart.getPrice();
        this.amountView.setText(String.valueOf(totalAmount));
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                // The login check is repeated here so that an anonymous user is sent to log in
                // before any selection is examined.
                if (UserSession.user == null) {
                    Intent loginIntent = new Intent(this.context, LoginActivity.class);
                    ((Activity) this.context).startActivityForResult(loginIntent, 4099);
                    break;
                }
                submitSelectedCarts();
        }
    }
}
