/*
 * Filters the shop list as the user types. After each change it clears the activity's shops,
 * copies in each source shop whose lower-cased name contains the lower-cased text, and sets a new
 * ShopNameAdapter on the list. Until sourceShops is loaded, the list is cleared but no adapter is
 * set.
 */
package com.zalvedex.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalvedex.vo.Shop;

final class ShopNameSearchWatcher implements TextWatcher {
    final ShopNameActivity activity;

    ShopNameSearchWatcher(final ShopNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(final Editable s) {
        activity.shops.clear();
        String keyword = s.toString().toLowerCase();
        if (activity.sourceShops != null) {
            for (Shop shop : activity.sourceShops) {
                // Matching is a case-insensitive substring test. For example, "ab" keeps "Abc" and
                // "Cab" but not "Acb", and an empty text keeps every shop.
                if (shop.getName().toLowerCase().startsWith(keyword) || shop.getName().toLowerCase().contains(keyword)) {
                    activity.shops.add(shop);
                }
            }
            activity.shopList.setAdapter(new ShopNameAdapter(activity));
        }
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }
}
