/*
 * Shows the nearby-people fragment in a fullscreen layout; no arguments are passed because the
 * fragment reads its coordinates from stored preferences.
 */
package com.zalvedex.model.find.home.nearpeople;

import android.os.Bundle;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.Navigator;

public class FindHomeNearPeopleActivity extends BaseFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.fullscreen);
		FindHomeNearPeopleFragment fragment = FindHomeNearPeopleFragment
				.newInstance();
		Navigator.showFragment(this, fragment);
	}
}
