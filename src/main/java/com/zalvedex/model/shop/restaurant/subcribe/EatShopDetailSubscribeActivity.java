/*
 * Shows the reservation fragment full screen, handing it the launching intent's store ID, opening
 * and closing times and cart list as fragment arguments.
 */
package com.zalvedex.model.shop.restaurant.subcribe;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.Logger;

public class EatShopDetailSubscribeActivity extends BaseFragmentActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.fullscreen);
		
		EatShopDetailSubscribeFragment fragment= EatShopDetailSubscribeFragment.newInstance();
		
		Bundle args = new Bundle();
		// A missing storeId extra becomes 0, while missing string or cart extras are stored as
		// null and reach the fragment that way.
		args.putInt("storeId",  getIntent().getIntExtra("storeId",0));
		Logger.log("test", "goodDetail.getStore_id()11:"+getIntent().getIntExtra("storeId",0));
		args.putString("openTime",getIntent().getStringExtra("openTime"));
		args.putString("closeTime",getIntent().getStringExtra("closeTime"));
		args.putSerializable("carts", getIntent().getSerializableExtra("carts"));
		fragment.setArguments(args);
		
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		// The fragment goes into activity_main_content with no back-stack entry.
		transaction.replace(R.id.activity_main_content, fragment, null);

		transaction.commit();
		
	}

}
