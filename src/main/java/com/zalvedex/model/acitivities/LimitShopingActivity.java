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
		Bundle args = this.getIntent().getBundleExtra("bundle");		
		Bundle b = new Bundle();
		b.putString("data_id", args.getString("data_id"));
		fragment.setArguments(b);
		Navigator.showFragment(this, fragment);
	}

}
