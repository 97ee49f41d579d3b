/*
 * Activity that hosts UserLoginAndRegisterSwitchFragment in a full-screen layout and logs
 * lifecycle events. It handles the back key the same way as LoginActivity: with an empty back
 * stack it sets UserSession.resultCanceled and finishes, otherwise it pops one entry. Activity
 * results pass through super so they reach the hosted fragment.
 */
package com.zalvedex.model.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.zalvedex.ac.R;
import com.zalvedex.utils.Logger;
import com.zalvedex.utils.Navigator;
import com.zalvedex.utils.UserSession;

public class UserSwithcActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.debug("%s===============",
				"onCreate=Activity==========================================");
		setContentView(R.layout.fullscreen);
		Navigator.showFragment(this, UserLoginAndRegisterSwitchFragment.newInstance());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// super.onActivityResult is what lets FragmentActivity pass a result to the fragment that
		// started the request, so the fragment's onLoginResult depends on this call.
		super.onActivityResult(requestCode, resultCode, data);
		Logger.debug("%s===============",
				"onLoginResult=Activity==========================================");

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		Logger.debug(
				"%s===============",
				"dispatchKeyEvent=Activity==========================================");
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
			// Both key-down and key-up of back are consumed, so the default handling never runs.
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
}
