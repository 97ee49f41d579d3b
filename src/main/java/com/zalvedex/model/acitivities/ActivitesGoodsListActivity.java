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
		// The launching intent must carry a "bundle" extra. Its four strings are copied under the
		// same keys into the fragment's arguments.
		Bundle bundle = getIntent().getBundleExtra("bundle");
		
		Bundle b = new Bundle();
		b.putString("type", bundle.getString("type"));
		b.putString("data_id", bundle.getString("data_id"));
		b.putString("name", bundle.getString("name"));
		b.putString("imgURL", bundle.getString("imgURL"));
		fragment.setArguments(b);
		Navigator.showFragment(this, fragment);
	}
}
