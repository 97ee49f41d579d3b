/*
 * Opens a screen whose only content is a ShopCatgoryListFragment, which Navigator places in the
 * shared content layout as soon as the activity is created.
 */
package com.zalvedex.model.shop.category;

import android.os.Bundle;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.Navigator;

public class ShopCatgoryAcitivity extends BaseFragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_content_main);
        Navigator.showFragment(this, ShopCatgoryListFragment.newInstance());
    }
}
