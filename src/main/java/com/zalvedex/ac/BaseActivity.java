/*
 * Keeps each plain screen in the application's activity list from creation until destruction, and
 * reports pause and resume to the analytics agent, so screens that extend it get both without code
 * of their own.
 */
package com.zalvedex.ac;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

/**
 * Base of the plain (non-fragment) screens.
 */
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((ZalveDexApplication) getApplication()).getAppCache().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		((ZalveDexApplication) getApplication()).getAppCache().removeActivity(this);
		// The screen leaves the application's list here, matching the add in onCreate.
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
}
