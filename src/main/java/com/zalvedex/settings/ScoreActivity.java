/*
 * Screen that only runs BaseActivity's onCreate and sets no layout of its own.
 */
package com.zalvedex.settings;

import android.os.Bundle;

import com.zalvedex.ac.BaseActivity;

public class ScoreActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
