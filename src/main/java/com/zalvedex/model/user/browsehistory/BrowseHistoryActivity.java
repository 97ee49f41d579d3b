/*
 * Hosts the browsing history screen by setting the full-screen layout and having Navigator show a
 * new HistoryViewControllerFragment.
 */
package com.zalvedex.model.user.browsehistory;

import android.os.Bundle;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.Navigator;

/**
 * 浏览历史
 */
public class BrowseHistoryActivity extends BaseFragmentActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullscreen);
		Navigator.showFragment(this, HistoryViewControllerFragment.newInstance());
	}
}
