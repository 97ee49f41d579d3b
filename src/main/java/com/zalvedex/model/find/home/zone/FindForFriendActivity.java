/*
 * Shows FindForFriendFragment full screen and passes the launching intent's "userId" extra on as
 * the fragment's "userId" argument.
 */
package com.zalvedex.model.find.home.zone;

import android.os.Bundle;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.Navigator;

public class FindForFriendActivity extends BaseFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullscreen);
		FindForFriendFragment fragment = FindForFriendFragment
				.newInstance();
		Bundle bundle = new Bundle();
		// A missing extra is passed on as null.
		bundle.putString("userId", getIntent().getStringExtra("userId"));
		fragment.setArguments(bundle);
		Navigator.showFragment(this, fragment);
	}
}
