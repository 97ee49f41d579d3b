/*
 * Hosts the collection list full-screen: the intent's "select" extra is passed unchanged into the
 * fragment's arguments, so the fragment, not this screen, chooses between goods and shops.
 */
package com.zalvedex.ac;

import android.os.Bundle;

import com.zalvedex.model.user.collection.CollectViewController;
import com.zalvedex.utils.Navigator;

/**
 * 我的收藏：extra "select" 为 "goods" 时是收藏的商品，为 "shops" 时是收藏的店铺。
 */
public class CollectActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullscreen);
		CollectViewController fragment = CollectViewController.newInstance();
		Bundle args = new Bundle();
		args.putString("select", getIntent().getStringExtra("select"));
		fragment.setArguments(args);
		Navigator.showFragment(this, fragment);
	}
}
