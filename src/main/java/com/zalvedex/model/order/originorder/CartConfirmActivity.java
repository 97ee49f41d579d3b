/*
 * Opens the order confirmation screen for the cart goods ids passed in the "sets" extra. It joins
 * the ids into one comma-separated string and hands it to one of two fragments as the "cart_ids"
 * argument, with the "mode" extra choosing the fragment.
 */
package com.zalvedex.model.order.originorder;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.model.order.result.CartInReserverConfirmFragment;

import java.util.HashSet;

public class CartConfirmActivity extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_fragment);

        //mode = "1"直接为商品，其他为预定中的商品
        String mode = getIntent().getStringExtra("mode");
        @SuppressWarnings("unchecked")
        HashSet<Integer> cartIds = (HashSet<Integer>) getIntent().getExtras().getSerializable("sets");
        // Each id is followed by a comma and a final 0 closes the list, so ids 5 and 9 give
        // "5,9,0" in the set's iteration order, and an empty set gives "0".
        StringBuffer goodsIdBuffer = new StringBuffer();
        for (Integer goodsId : cartIds) {
            goodsIdBuffer.append((long) goodsId);
            goodsIdBuffer.append(",");
        }
        goodsIdBuffer.append(0);
        Bundle bundle = new Bundle();
        bundle.putString("cart_ids", goodsIdBuffer.toString());
        if (mode.equals("1")) {
            CartConfirmFragment cartConfirmFragment = CartConfirmFragment.newInstance();
            cartConfirmFragment.setArguments(bundle);
            // This runs on every onCreate, including after recreation, so a new fragment with the
            // same arguments replaces whatever the container holds.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.activity_main_content, cartConfirmFragment, null);
            ft.commit();
        } else {
            CartInReserverConfirmFragment cartInReserverConfirmFragment = CartInReserverConfirmFragment.newInstance();
            cartInReserverConfirmFragment.setArguments(bundle);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.activity_main_content, cartInReserverConfirmFragment, null);
            ft.commit();
        }
    }
}
