/*
 * Hosts SearchGoodsFragment in the sliding-menu main container, passing the caller's "mode" extra
 * on as the fragment's "curSearchMode" argument.
 */
package com.zalvedex.model.goods.detail;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;

/**
 * 搜索activity
 */
public class SearchGoodsActivity extends BaseFragmentActivity {

	private FragmentManager fragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sliding_menu_main);
		fragmentManager = getSupportFragmentManager();

		SearchGoodsFragment fragment = SearchGoodsFragment
				.newInstance();
		Bundle bundle = new Bundle();
		// A missing mode becomes 0, which the fragment treats as goods search. Any other value
		// takes the fragment's shop branch.
		bundle.putInt("curSearchMode", this.getIntent().getIntExtra("mode", 0));
		fragment.setArguments(bundle);
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction.replace(R.id.slidingmenumain, fragment);
		fragmentTransaction.commit();
	}
}
