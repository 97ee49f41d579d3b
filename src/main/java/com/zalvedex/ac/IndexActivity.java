package com.zalvedex.ac;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalvedex.mtools.dao.UserCookie;
import com.zalvedex.utils.UserSession;

/**
 * The launcher: the city and community are chosen first (CityActivity), then the main screen opens.
 */
public class IndexActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new UserCookie(this).restoreLocation();
		// A community id of 0 is what the cookie holds before one has been saved.
		if (UserSession.community.getId() == 0) {
			startActivity(new Intent(this, CityActivity.class));
		} else {
			startActivity(new Intent(this, HomeActivity.class));
		}
		finish();
	}
}
