/*
 * Screen that only runs the base activity's creation; it sets no layout or views.
 */
package com.zalvedex.model.setting;

import android.os.Bundle;

import com.zalvedex.ac.BaseFragmentActivity;

public class ScoreActivity extends BaseFragmentActivity  {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
	}

	
}
