/*
 * Hosts the shop detail screen: it sets the fullscreen layout, then asks Navigator to show a new
 * EatShopDetailFragment, and keeps no state of its own.
 */
package com.zalvedex.ac.shop.detail;

import android.os.Bundle;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.Navigator;

public class EatShopDetailActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullscreen);
		Navigator.showFragment(this, EatShopDetailFragment.newInstance());
	}
}
