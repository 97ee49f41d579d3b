/*
 * Shows the daily sign-in screen. After the base activity's setup, it sets the fullscreen layout
 * as the container and passes a new sign-in fragment to Navigator.showFragment for display.
 */
package com.zalvedex.model.home.recreation;

import android.os.Bundle;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.Navigator;

public class HomeSiginInActivity extends BaseFragmentActivity {
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fullscreen);

		Navigator.showFragment(this, HomeSiginInFragment.newInstance());
	}
}
