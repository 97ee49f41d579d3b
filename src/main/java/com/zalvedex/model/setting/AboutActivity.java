/*
 * Shows the "about us" screen: the title carries the installed version name, and the remaining
 * text comes from an About value rendered as HTML. onCreate binds the views, starts a background
 * thread with AboutLoadRunnable, which is given this activity, and wires the back button.
 * showAboutInfo() must only run once the about field is set. AboutHandler is created with this
 * activity when the activity is constructed.
 */
package com.zalvedex.model.setting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.vo.About;

/**
 * 关于我们
 */
public class AboutActivity extends BaseFragmentActivity{
	
	private Button backButton;
	private TextView titleView;
	private TextView infoView,versionView,siteView,serviceView,disclaimerView;
	
	private static final int REQUEST_VERSION = 1;
	
	About about;
	
	Handler handler = new AboutHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		backButton = (Button)findViewById(R.id.bt_left);
		titleView = (TextView)findViewById(R.id.tv_title);
		infoView = (TextView)findViewById(R.id.tv_info);
		versionView = (TextView)findViewById(R.id.tv_version);
		siteView = (TextView)findViewById(R.id.tv_site);
		serviceView = (TextView)findViewById(R.id.tv_service);
		disclaimerView = (TextView)findViewById(R.id.tv_disclaimer);
		
		// getVersionName() can throw if the package lookup fails; the exception is only printed,
		// so the title keeps its layout text.
		try {
			titleView.setText("关于我们(Shopmate" + getVersionName() + ")");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		new Thread(new AboutLoadRunnable(this)).start();
		
		backButton.setOnClickListener(new AboutBackClickListener(this));
			
	}
	
	@SuppressWarnings("deprecation")
	final void showAboutInfo(){
		// Only about_info is checked for null; the other four fields go straight to Html.fromHtml.
		if (about.getAbout_info() != null) {
			infoView.setText(Html.fromHtml(about.getAbout_info()));
		}
		versionView.setText(Html.fromHtml(about.getVersion()));
		siteView.setText(Html.fromHtml(about.getSite_url()));
		serviceView.setText(Html.fromHtml(about.getService()));
		disclaimerView.setText(Html.fromHtml(about.getDisclaimer()));
	}
	
	private String getVersionName() throws Exception{
		
		PackageManager packageManager = getPackageManager();
		// Flags 0 ask for no extra package data; only versionName is read.
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
		
		return packInfo.versionName;
		
	}

}
