/*
 * Reads a restaurant's store details from the launching Intent and uses the integer gotoWhere
 * extra to place one of three fragments into the shared public-fragment layout. A value of 0 opens
 * EatShopFragment, 1 opens EatShopOrderFragment and 2 opens EatShopDetailSubscribeFragment. Each
 * branch copies its own subset of the cached extras into a fresh argument Bundle before its
 * replace transaction, so a fragment sees only the keys its branch writes.
 */
package com.zalvedex.model.shop.restaurant;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.model.shop.restaurant.orderdishes.EatShopOrderFragment;
import com.zalvedex.model.shop.restaurant.subcribe.EatShopDetailSubscribeFragment;
import com.zalvedex.model.shop.restaurant.taskaway.EatShopFragment;
import com.zalvedex.utils.Logger;

public class EatShopActvity extends BaseFragmentActivity {

    /**
     * onCreate caches every extra in these fields. When an extra is absent, int fields fall back
     * to 0 and String fields to null.
     */
    private int storeId = 0;
    private String storeName;
    private String deliveryAdminId;
    private String isDelivery;
    private String discount;
    private String minimum;
    private String openTime;
    private String closeTime;
    private String payTime;
    private String payDate;
    private int isEntrance;
    private int peopleNum;
    private int gotoWhere;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        storeId = intent.getIntExtra("storeId", 0);
        storeName = intent.getStringExtra("storeName");
        deliveryAdminId = intent.getStringExtra("delivery_admin_id");
        isDelivery = intent.getStringExtra("is_delivery");
        discount = intent.getStringExtra("discount");
        minimum = intent.getStringExtra("minimum");
        openTime = intent.getStringExtra("openTime");
        closeTime = intent.getStringExtra("closeTime");
        payTime = intent.getStringExtra("payTime");
        payDate = intent.getStringExtra("payDate");
        isEntrance = intent.getIntExtra("isEntrance", 0);
        peopleNum = intent.getIntExtra("peopleNum", 0);
        // The -1 default matches no branch below, so the container stays empty when the Intent
        // lacks gotoWhere or carries any value other than 0, 1 or 2.
        gotoWhere = intent.getIntExtra("gotoWhere", -1);
        Logger.log("is_delivery", isDelivery + "");
        // The layout is set before any transaction so that R.id.activity_main_content exists when
        // the fragment is attached.
        setContentView(R.layout.activity_public_fragment);
        Fragment fragment = null;
        FragmentTransaction transaction;
        if (gotoWhere == 0) {
            fragment = EatShopFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putInt("storeId", storeId);
            // This branch always sends is_delivery as 1, whatever the is_delivery extra read above
            // holds.
            bundle.putInt("is_delivery", 1);
            bundle.putString("storeName", storeName);
            bundle.putString("delivery_admin_id", deliveryAdminId);
            bundle.putString("discount", discount);
            bundle.putString("minimum", minimum);
            fragment.setArguments(bundle);
            transaction = getSupportFragmentManager().beginTransaction();
            // onCreate also runs when the activity is recreated, and replace keeps a single
            // fragment in the container instead of stacking another copy.
            transaction.replace(R.id.activity_main_content, fragment, null);
            transaction.commit();
        } else if (gotoWhere == 1) {
            fragment = EatShopOrderFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putInt("storeId", storeId);
            // is_delivery arrives as a String but is forwarded as an int, and only when present.
            // It must then be a decimal integer, since Integer.valueOf throws
            // NumberFormatException otherwise; for example "0" becomes 0.
            if (isDelivery != null) {
                bundle.putInt("is_delivery", Integer.valueOf(isDelivery));
            }
            bundle.putString("storeName", storeName);
            bundle.putString("delivery_admin_id", deliveryAdminId);
            bundle.putString("discount", discount);
            bundle.putString("minimum", minimum);
            bundle.putString("openTime", openTime);
            bundle.putString("closeTime", closeTime);
            bundle.putString("payTime", payTime);
            bundle.putString("payDate", payDate);
            bundle.putInt("isEntrance", isEntrance);
            bundle.putInt("peopleNum", peopleNum);
            fragment.setArguments(bundle);
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.activity_main_content, fragment, null);
            transaction.commit();
        } else if (gotoWhere == 2) {
            // The subscribe fragment gets only the store id, opening and closing times and
            // isEntrance, with none of the pricing or delivery fields.
            fragment = EatShopDetailSubscribeFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putInt("storeId", storeId);
            bundle.putString("openTime", openTime);
            bundle.putString("closeTime", closeTime);
            bundle.putInt("isEntrance", isEntrance);
            fragment.setArguments(bundle);
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.activity_main_content, fragment, null);
            transaction.commit();
        }
    }
}
