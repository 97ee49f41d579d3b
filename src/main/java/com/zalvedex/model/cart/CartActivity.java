/*
 * Shows the cart screen by inflating the shop layout and placing a new cart fragment into its main
 * content container, with back and finish listeners that both hold this activity.
 */
package com.zalvedex.model.cart;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;

public class CartActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_shop);
		
        addCartFragment();

	}
		
    private void addCartFragment() {
    	FragmentManager fm = getSupportFragmentManager();
    	
    	FragmentTransaction ft = fm.beginTransaction();

    	Fragment fragment = NewCartFragment.newInstance();
    	
    	NewCartFragment cartFragment = (NewCartFragment) fragment;
    	
    	cartFragment.setBackListener(new CartBackListener(this));
    	cartFragment.setFinishListener(new CartFinishListener(this));
    	
    	Bundle bundle = new Bundle();
        // The fragment reads this key in onCreate into backDisplayMode, and 1 makes its setup show
        // the close button; the arguments have to be set before the commit below.
        bundle.putInt("ifBackDisplay", 1);
        fragment.setArguments(bundle);

    	ft.replace(R.id.activity_main_content, fragment);
    	ft.commit();
    }

}
