/*
 * Hosts a FindForPersonInfoFragment full screen and copies the launching intent's userId extra
 * into its arguments. The fragment reads that key in initData, and newInstance alone sets no
 * bundle.
 */
package com.zalvedex.model.find.home.zone;

import android.os.Bundle;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.Navigator;

public class FindForPersonInfoActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.fullscreen);
		
		FindForPersonInfoFragment fragment = FindForPersonInfoFragment.newInstance();
		Bundle bundle = new Bundle();
		
		bundle.putString("userId", getIntent().getStringExtra("userId"));
		fragment.setArguments(bundle);
		Navigator.showFragment(this, fragment);
	}
}
