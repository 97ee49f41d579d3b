/*
 * Full-screen activity that only shows a FindHomeGoToEatFragment, placed through Navigator after
 * the fullscreen layout is set.
 */
package com.zalvedex.model.find.home.gotoeating;

import android.os.Bundle;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.Navigator;

public class FindHomeGoToEatActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullscreen);
		FindHomeGoToEatFragment frag = FindHomeGoToEatFragment.create();
		Navigator.showFragment(FindHomeGoToEatActivity.this, frag);
	}
}
