/*
 * Hosts a DailyFavorableView as the whole content view, then starts its area loading once the view
 * is attached.
 */
package com.zalvedex.activity;

import com.zalvedex.ac.BaseActivity;
import android.os.Bundle;

import com.zalvedex.home.DailyFavorableView;

public class DailyFavorableActivity extends BaseActivity {

	private DailyFavorableView favorableView; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		favorableView = new DailyFavorableView(this);
		super.setContentView(favorableView.root);
		favorableView.loadAreas();
	}
	
}
