/*
 * Hosts the detail screen for a shop that is not yet verified: onCreate reads storeId from the
 * intent extras and places a ShopNotVerifyDetailFragment for that store in the
 * activity_main_content container.
 */
package com.zalvedex.model.shop.notverify;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;

public class ShopNotVerifyActivity extends BaseFragmentActivity {
    protected static final int REQUEST_CODE_FIVE = 5;
    protected static final int REQUEST_CODE_SIX = 6;
    protected static final int REQUEST_CODE_SEVEN = 7;
    protected static final int REQUEST_CODE_EIGHT = 8;


    public int pageState = 0;
    /**
     * This field is public and is reassigned by each showDetailFragment call to the transaction
     * that call commits.
     */
    public FragmentTransaction fragmentTransaction;
    private int storeId;
        
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_shop_not_verify);
        
        // getExtras must not be null, and a missing storeId key yields 0.
        storeId = getIntent().getExtras().getInt("storeId");
        
        showDetailFragment();
               
        setupListeners();
    }
        
    private void setupListeners() {
         
    }
    
    private void showDetailFragment()
    {
        ShopNotVerifyDetailFragment fg = ShopNotVerifyDetailFragment.newInstance(this, storeId);
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.activity_main_content, fg);
        fragmentTransaction.commit();
    }
    
    
}
