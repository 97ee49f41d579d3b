/*
 * Hosts the shake screen: on creation it sets the full-screen layout and hands its content over to
 * a new FindForShakeFragment through Navigator.
 */
package com.zalvedex.model.find.shake;

import android.os.Bundle;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.Navigator;

public class FindForShakeActivity extends BaseFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullscreen);
		Navigator.showFragment(this, FindForShakeFragment.newInstance());
	}
}
