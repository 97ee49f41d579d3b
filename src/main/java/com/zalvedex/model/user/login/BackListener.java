package com.zalvedex.model.user.login;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.zalvedex.utils.UserSession;

/**
 * The title's back: like the back key of the login screen, it pops one fragment, or with an empty
 * back stack closes the screen as cancelled.
 */
final class BackListener implements View.OnClickListener {
	final LoginFragment fragment;

	BackListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		FragmentActivity activity = fragment.getActivity();
		FragmentManager fm = activity.getSupportFragmentManager();
		if (fm.getBackStackEntryCount() == 0) {
			activity.setResult(UserSession.resultCanceled);
			activity.finish();
		} else {
			fm.popBackStack();
		}
	}
}
