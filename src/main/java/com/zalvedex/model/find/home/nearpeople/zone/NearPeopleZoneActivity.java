/*
 * Hosts the nearby person's zone screen in a full-screen layout, copying the "userId" extra from
 * the launching intent into the fragment's arguments, where the fragment reads it once its views
 * exist.
 */
package com.zalvedex.model.find.home.nearpeople.zone;

import android.os.Bundle;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.Navigator;

/**
 * @Description 相邻个人空间Activity
 */
public class NearPeopleZoneActivity extends BaseFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullscreen);
		NearPeopleZoneFragment fragment = NearPeopleZoneFragment.newInstance();
		Bundle bundle = new Bundle();
		bundle.putString("userId", getIntent().getStringExtra("userId"));
		fragment.setArguments(bundle);
		Navigator.showFragment(this, fragment);
	}
}
