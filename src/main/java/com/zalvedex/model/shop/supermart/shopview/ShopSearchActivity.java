/*
 * Hosts ShopSearchFragment for the store id passed in the intent, replacing the slidingmenumain
 * container with it.
 */
package com.zalvedex.model.shop.supermart.shopview;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;

public class ShopSearchActivity extends BaseFragmentActivity {
	private FragmentManager fragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sliding_menu_main);
		fragmentManager=getSupportFragmentManager();
		// A missing storeId extra is passed on as 0.
		ShopSearchFragment searchFragment=ShopSearchFragment.newInstance(this, this.getIntent().getIntExtra("storeId", 0));
		FragmentTransaction transaction=fragmentManager.beginTransaction();
		transaction.replace(R.id.slidingmenumain, searchFragment);
		transaction.commit();
	}
}
