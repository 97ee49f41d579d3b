/*
 * Shows the about screen. onCreate binds the views and then starts AboutLoader on a new thread.
 * The loader fetches AboutInfo into aboutInfo and posts message 1 to handler, and AboutHandler
 * then fills the text views on the UI thread. The fields are package-private so those helper
 * classes can reach them.
 */
package com.zalvedex.settings;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import com.zalvedex.ac.BaseActivity;
import com.zalvedex.activity.R;

public class AboutActivity extends BaseActivity {
	
	private Button backButton;
	private TextView titleView;
	
	TextView infoView;
	TextView versionView;
	TextView siteView;
	TextView serviceView;
	TextView disclaimerView;
	
	AboutInfo aboutInfo;
	
	/**
	 * Created while the activity is constructed on the main thread, so its messages run on the UI
	 * thread.
	 */
	Handler handler = new AboutHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		backButton = (Button) findViewById(R.id.bt_left);
		titleView = (TextView) findViewById(R.id.tv_title);
		infoView = (TextView) findViewById(R.id.tv_info);
		versionView = (TextView) findViewById(R.id.tv_version);
		siteView = (TextView) findViewById(R.id.tv_site);
		serviceView = (TextView) findViewById(R.id.tv_service);
		disclaimerView = (TextView) findViewById(R.id.tv_disclaimer);
		backButton.setText(getResources().getString(R.string.title_back));
		titleView.setText(getResources().getString(R.string.settings_about));
		// All views are bound above before the thread starts, so the handler never touches unbound
		// fields.
		new Thread(new AboutLoader(this)).start();
		backButton.setOnClickListener(new AboutBackListener(this));
	}
}
