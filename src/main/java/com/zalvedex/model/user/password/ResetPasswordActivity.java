/*
 * Activity that runs the base class setup, then displays the fullscreen layout and adds nothing
 * else.
 */
package com.zalvedex.model.user.password;

import android.os.Bundle;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;

public class ResetPasswordActivity extends BaseFragmentActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This uses the same fullscreen layout resource as ResetPassordSecondActivity.
		setContentView(R.layout.fullscreen);
	}

}
