/*
 * Hosts the shop list screen: it reads the bundle extra named "bundle" from the launching intent,
 * copies five string keys into a fresh arguments bundle and shows a ShopListFragment built with
 * them.
 */
package com.zalvedex.model.shop;

import android.os.Bundle;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.Navigator;

public class ShopListActivity extends BaseFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullscreen);

		ShopListFragment listFragment = ShopListFragment.newInstance();

		// Launchers must supply this extra, since rawBundle is dereferenced below without a null
		// check.
		Bundle rawBundle = getIntent().getBundleExtra("bundle");

		Bundle args = new Bundle();
		args.putString("keyword", rawBundle.getString("keyword"));
		args.putString("catname", rawBundle.getString("catname"));
		args.putString("type_id", rawBundle.getString("type_id"));
		args.putString("is_delivery", rawBundle.getString("is_delivery"));
		args.putString("food_id", rawBundle.getString("food_id"));
		listFragment.setArguments(args);
		Navigator.showFragment(this, listFragment);
	}

}
