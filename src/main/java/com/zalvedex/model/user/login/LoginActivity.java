/*
 * Hosts LoginFragment in a full-screen layout and handles the back key itself. If the fragment
 * back stack is empty it finishes with UserSession.resultCanceled, otherwise it pops one entry.
 */
package com.zalvedex.model.user.login;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.zalvedex.ac.NoLoginfBaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.Navigator;
import com.zalvedex.utils.UserSession;

public class LoginActivity extends NoLoginfBaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullscreen);
		Navigator.showFragment(this, LoginFragment.newInstance());
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				FragmentManager fm = getSupportFragmentManager();
				if (fm.getBackStackEntryCount() == 0) {
					setResult(UserSession.resultCanceled);
					finish();
				} else {
					fm.popBackStack();
				}
			}
			// Returns true for both key-down and key-up, so the default back handling never runs;
			// key-up is consumed and does nothing.
			return true;
		}

		return super.dispatchKeyEvent(event);
	}

}
