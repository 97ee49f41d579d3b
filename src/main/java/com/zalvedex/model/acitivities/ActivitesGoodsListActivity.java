/*
 * Shows one goods-list fragment full screen, copying the type, data_id, name and imgURL strings
 * from the launching intent's bundle into new fragment arguments before handing it to Navigator.
 */
package com.zalvedex.model.acitivities;

import android.os.Bundle;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.Navigator;

public class ActivitesGoodsListActivity extends BaseFragmentActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullscreen);
		ActivitesGoodsListFragment fragment = ActivitesGoodsListFragment.newInstance();
		// The intent must carry a Bundle under the key bundle, or the reads below fail.
		Bundle bundle = getIntent().getBundleExtra("bundle");
		
		Bundle args = new Bundle();
		args.putString("type", bundle.getString("type"));
		args.putString("data_id", bundle.getString("data_id"));
		args.putString("name", bundle.getString("name"));
		args.putString("imgURL", bundle.getString("imgURL"));
		fragment.setArguments(args);
		Navigator.showFragment(this, fragment);
	}
}
