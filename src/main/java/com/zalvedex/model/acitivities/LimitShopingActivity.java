/*
 * Hosts a LimitShopingFragment full screen. Once views are ready, loadFragment copies data_id from
 * the launching intent's bundle extra into the fragment's arguments and shows the fragment. The
 * launcher must supply that extra Bundle, or bundle.getString throws.
 */
package com.zalvedex.model.acitivities;

import android.os.Bundle;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.Navigator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * 限时购物
 *
 */
@EActivity(R.layout.fullscreen)
public class LimitShopingActivity extends BaseFragmentActivity {
	
	@AfterViews
	void loadFragment() {
		LimitShopingFragment fragment = LimitShopingFragment.newInstance();
		Bundle bundle = this.getIntent().getBundleExtra("bundle");		
		Bundle args = new Bundle();
		args.putString("data_id", bundle.getString("data_id"));
		fragment.setArguments(args);
		Navigator.showFragment(this, fragment);
	}

}
